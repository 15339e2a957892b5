/*
 * Holds one line of text as a list of grapheme clusters, together with a line number and a list of
 * word strings. It can be passed through a Parcel or Java serialization. Equality looks only at
 * the clusters, and toString concatenates each cluster's text.
 */
package app.game;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TextLine implements Parcelable, Serializable {

    public List<GraphemeCluster> clusters;
    public int lineNumber;
    public List<String> words;

    public TextLine(List<GraphemeCluster> clusters, int lineNumber, List<String> words) {
        this.clusters = clusters;
        this.lineNumber = lineNumber;
        this.words = words;
    }

    public GraphemeCluster getCluster(int index){
        return clusters.get(index);
    }

    public int getClusterCount(){
        // Counts clusters, not chars. HintButton uses this count as the number of board cells a
        // word covers.
        return clusters.size();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof TextLine)) {
            return false;
        }
        if (obj==this) {
            return true;
        }
        TextLine other = (TextLine)obj;
        return clusters.equals(other.clusters);
    }

    @Override
    public String toString(){
        StringBuilder builder = new StringBuilder();
        for (GraphemeCluster cluster : clusters){
            builder.append(cluster);
        }
        return builder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the private Parcel constructor: clusters, then lineNumber,
        // then words.
        dest.writeList(clusters);
        dest.writeInt(lineNumber);
        dest.writeStringList(words);
    }

    public static final Parcelable.Creator<TextLine> CREATOR = new Parcelable.Creator() {
        public TextLine createFromParcel(Parcel in) {
            return new TextLine(in);
        }

        public TextLine[] newArray(int size) {
            return new TextLine[size];
        }
    };

    private TextLine(Parcel in) {
        clusters = new ArrayList<>();
        // GraphemeCluster's class loader lets readList rebuild each cluster through its CREATOR.
        in.readList(clusters, GraphemeCluster.class.getClassLoader());
        lineNumber = in.readInt();
        words = new ArrayList<>();
        in.readStringList(words);
    }
}
