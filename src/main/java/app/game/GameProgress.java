package app.game;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GameProgress implements Serializable {
  public int level = - 1, timeLimit = 500, score = 0,
      selectedGroup = -1, lastFoundIndex = -1;
  public Set<Point> foundPairs = new HashSet<>();
  public List<GraphemeCluster> selectedCells;
  public List<TextLine> selectedGroupCells;
  public List<Integer> savedIndices = new ArrayList<>(),
      defaultOrder = Arrays.asList(0, 1, 2, 3, 4, 5);
  public Board board;

  /**
   * Ten levels make one displayed level. 25 gives 3, and the initial -1 gives 1 because integer
   * division truncates toward zero.
   */
  public int getLevel() {
    return this.level / 10 + 1;
  }

  /**
   * The match ignores order because both sides are sorted. selectedGroup stays -1 when nothing
   * matches, and words missing from the list are saved as index -1.
   */
  public void commitSelection(List<TextLine> wordList, List<WordGroup> wordGroups) {
    selectedGroup = -1;
    Collections.sort(selectedCells);
    //maps selected cells to corresponding word group
    for (int i = 0; i < wordGroups.size(); ++i) {
      List<GraphemeCluster> sorted = new ArrayList<>(wordGroups.get(i).clusters);
      Collections.sort(sorted);
      if (selectedCells.equals(sorted)) {
        selectedGroup = i;
        break;
      }
    }

    //commit selected cells and save their indices
    selectedCells.clear();
    savedIndices.clear();
    for (int i = 0; i < selectedGroupCells.size(); ++i) {
      savedIndices.add(wordList.indexOf(selectedGroupCells.get(i)));
    }
    selectedGroupCells.clear();
  }

  public void restoreSelection(List<TextLine> wordList, List<WordGroup> wordGroups) {
    //remap selected letterwheel cells to this matching word group
    selectedCells = new ArrayList<>(wordGroups.get(selectedGroup).clusters);
    selectedGroupCells = new ArrayList<>(savedIndices.size());
    for (int idx : savedIndices) {
      selectedGroupCells.add(wordList.get(idx));
    }
  }

}
