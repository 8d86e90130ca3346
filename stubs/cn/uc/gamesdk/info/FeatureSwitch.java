// Stand-in for the UC game SDK, which can't be had here: only what the project calls.
package cn.uc.gamesdk.info;

public class FeatureSwitch {

    private final boolean first;
    private final boolean second;

    public FeatureSwitch(boolean first, boolean second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        return "FeatureSwitch(" + first + ", " + second + ")";
    }
}
