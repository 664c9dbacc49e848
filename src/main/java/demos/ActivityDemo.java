package demos;

/**
 * Pages of the demo pager in order. A constant's ordinal is its page position.
 */
public enum  ActivityDemo {
    ;

    private int mLayoutResId;

    private ActivityDemo(int layoutResId) {
        mLayoutResId = layoutResId;
    }

    public int getLayoutResId() {
        return mLayoutResId;
    }
}
