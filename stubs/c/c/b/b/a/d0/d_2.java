// Stand-in for AdMob RewardItem: what a watched rewarded ad pays; see README.
package c.c.b.b.a.d0;

public class d_2 {
    private final String type;
    private final int amount;

    public d_2(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public String a() {
        return type;
    }

    public int b() {
        return amount;
    }
}
