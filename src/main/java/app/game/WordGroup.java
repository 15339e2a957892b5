package app.game;

import java.util.List;

/**
 * One anagram group: the six wheel clusters and the word list indices of the words made from them.
 */
public class WordGroup {
    public List<GraphemeCluster> clusters;
    public List<Integer> wordIndices;

    public WordGroup(List<GraphemeCluster> clusters, List<Integer> wordIndices) {
        this.clusters = clusters;
        this.wordIndices = wordIndices;
    }
}
