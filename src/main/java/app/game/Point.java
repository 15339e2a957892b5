/*
 * Serializable grid cell with value equality on row and column and a matching hash, so it works in
 * hash sets such as GameProgress.foundPairs.
 */
package app.game;

import java.io.Serializable;
import java.util.Objects;

public class Point implements Serializable {
  public int row, column;
  public Point(int row, int column) {
    this.row = row;
    this.column = column;
  }

  @Override
  public boolean equals(Object obj) {
    // instanceof is false for null, so null never equals a Point.
    if (!(obj instanceof Point))
      return false;

    if (obj == this) {
      return true;
    }

    final Point p = (Point) obj;
    return p.row == this.row && p.column == this.column;
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.row, this.column);
  }

  @Override
  public String toString() {
    return "(" + row +
            ", " + column +
            ")";
  }
}
