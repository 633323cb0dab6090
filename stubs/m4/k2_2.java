// Stand-in for the AdMob SDK's internal request data k2_2 (AdRequest's field a): what a load sends.
package m4;

public final class k2_2 {
}
