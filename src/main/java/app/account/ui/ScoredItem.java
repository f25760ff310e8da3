/*
 * Holds an item's label, icon and numbers; compareTo orders by descending score, so a sort puts
 * the highest score first.
 */
package app.account.ui;

public class ScoredItem implements Comparable {
    public String label;
    public int iconRes;
    public float score;

    public float weight;
    public int count;

    @Override
    public int compareTo(Object o) {
        ScoredItem item = (ScoredItem) o;
        if (this.score > item.score) {
            return -1;
        } else if (this.score < item.score) {
            return 1;
        }

        return 0;
    }
}
