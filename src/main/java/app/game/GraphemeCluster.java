/*
 * Holds the code points of one user-perceived character. The list starts with one to three ints
 * and grows when a zero-width-joiner merge appends another cluster. Equality and hashing go by the
 * code point list, and toString joins the code points back into text. The list is also what gets
 * written to and read back from a Parcel.
 */
package app.game;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GraphemeCluster implements Parcelable, Serializable, Comparable {

    public List<Integer> codePoints;

    public GraphemeCluster(int codePoint) {
        codePoints = new ArrayList<>(3);
        codePoints.add(codePoint);
    }

    public GraphemeCluster(int codePoint1, int codePoint2) {
        codePoints = new ArrayList<>(3);
        codePoints.add(codePoint1);
        codePoints.add(codePoint2);
    }

    public GraphemeCluster(int codePoint1, int codePoint2, int codePoint3) {
        codePoints = new ArrayList<>(3);
        codePoints.add(codePoint1);
        codePoints.add(codePoint2);
        codePoints.add(codePoint3);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GraphemeCluster)) {
            return false;
        }
        if (obj==this) {
            return true;
        }
        GraphemeCluster other = (GraphemeCluster)obj;
        return codePoints.equals(other.codePoints);
    }

    // appends the following cluster when this one ends with a zero-width joiner
    public boolean mergeZwj(GraphemeCluster followingCluster) {
        // Expects a non-empty list. For example, [A, 0x200D] merged with [B] becomes [A, 0x200D,
        // B], and true tells the caller the other cluster was absorbed. followingCluster itself is
        // left unchanged.
        if (codePoints.get(codePoints.size()-1) == 0x200D){
            codePoints.addAll(followingCluster.codePoints);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Objects.hash wraps the list in a one-element array, so the result is 31 plus the list's
        // own hash, and equal lists give equal hashes.
        return Objects.hash(codePoints);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (int i=0; i<codePoints.size(); i++){
            // Character.toChars gives two chars for code points above the Basic Multilingual
            // Plane, so the string can be longer than the code point count.
            String string = new String(Character.toChars(codePoints.get(i)));
            builder.append(string);
        }
        return builder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(codePoints);
    }

    public static final Parcelable.Creator<GraphemeCluster> CREATOR = new Parcelable.Creator() {
        public GraphemeCluster createFromParcel(Parcel in) {
            return new GraphemeCluster(in);
        }

        public GraphemeCluster[] newArray(int size) {
            return new GraphemeCluster[size];
        }
    };

    private GraphemeCluster(Parcel in) {
        codePoints = new ArrayList<>(3);
        in.readList(codePoints, Integer.class.getClassLoader());
    }

    @Override
    public int compareTo(Object other) {
        GraphemeCluster otherCluster = (GraphemeCluster) other;
        // Order follows hash codes, so it bears no relation to alphabetical order.
        return this.hashCode()-otherCluster.hashCode();
    }
}
