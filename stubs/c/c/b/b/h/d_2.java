// Stand-in for Play Games' LeaderboardsClient (implemented by c.c.b.b.i.h.f); see README.
package c.c.b.b.h;

public interface d_2 {
}
