// Stands in for better_player_plus's CacheWorker (a Flutter plugin from pub, not served here): only
// the member that the app calls, the tenths of the pre-cached file counted so far.
package uz.shs.better_player_plus;

public class CacheWorker {
    public int d;
}
