/*
 * Gives the pager one inflated view for each ActivityDemo constant, in enum order. Each view is
 * added to the pager container when it is created and removed when it is destroyed. The page
 * object returned is the view itself, which is why isViewFromObject compares by identity.
 */
package demos;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

public class CustomPagerAdapter extends PagerAdapter {

    private Context mContext;
    private ImageButton next;
    private ImageButton prev;

    public CustomPagerAdapter(Context context,ImageButton next,ImageButton prev) {
        mContext = context;
        this.next=next;
        this.prev=prev;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        ActivityDemo demoPage = ActivityDemo.values()[position];
        // attachToRoot is false so the view can be added explicitly on the next line and then
        // returned as the page key.
        ViewGroup layout = (ViewGroup) LayoutInflater.from(mContext).inflate(demoPage.getLayoutResId(), collection, false);
        collection.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        return ActivityDemo.values().length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
