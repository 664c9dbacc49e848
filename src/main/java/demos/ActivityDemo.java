/*
 * Lists the demo pages in display order, each tied to a layout resource that the pager adapter
 * inflates by ordinal position.
 */
package demos;

import com.bradato.albaree.R;

public enum  ActivityDemo {
    PAGE1(R.layout.demo_page1),
    PAGE2(R.layout.demo_page2),
    PAGE3(R.layout.demo_page3),
    PAGE4(R.layout.demo_page4),
    PAGE5(R.layout.demo_page5);

    private int mLayoutResId;

    private ActivityDemo(int layoutResId) {
        mLayoutResId = layoutResId;
    }

    public int getLayoutResId() {
        return mLayoutResId;
    }
}
