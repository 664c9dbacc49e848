/*
 * Shows a five-page walkthrough in a ViewPager with next and previous buttons and a page counter,
 * then opens the books list. onCreate sets up the adapter and all listeners. The page-change
 * listener keeps the shared pos field current, and the button handlers use it to step one page
 * either way. The same listener switches the visibility of the buttons, the counter and the start
 * button for the first, last and middle pages.
 */
package demos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import books.BooksListActivity;

import com.bradato.albaree.R;

public class ActivityDemoMain extends Activity {
    private ImageButton next;
    private ImageButton prev;
    /**
     * Index of the selected page, written only in onPageSelected; it starts at 0, which matches
     * the pager's first page.
     */
    private int pos;
    private TextView startApp;
    private TextView counter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_main);
        next = findViewById(R.id.next);
        prev = findViewById(R.id.prev);

        final ViewPager viewPager = findViewById(R.id.viewpager);

        CustomPagerAdapter pagerAdapter =  new CustomPagerAdapter(this,next,prev);
        viewPager.setAdapter(pagerAdapter);

        // The pager opens on page 0, so the previous button is hidden from the start.
        prev.setVisibility(View.INVISIBLE);
        counter = findViewById(R.id.counter);
        startApp = findViewById(R.id.start_app);
        startApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivityDemoMain.this, BooksListActivity.class));
                // finish takes the walkthrough off the back stack, so pressing back in the books
                // list does not return here.
                finish();
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(pos + 1);
            }
        });
        prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(pos - 1);
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pos = position;
                // The counter is one-based against a fixed total of 5, so position 2 shows 3/5; it
                // does not read the adapter's count.
                counter.setText(position + 1 + "/5");
                // Position 0 only hides prev and leaves the other views as they were, so going
                // back from page 2 to page 1 keeps next and the counter visible from the
                // middle-page branch.
                if (position == 0) {
                    prev.setVisibility(View.INVISIBLE);
                } else if (position == 4) {
                    next.setVisibility(View.GONE);
                    prev.setVisibility(View.GONE);
                    counter.setVisibility(View.GONE);
                    startApp.setVisibility(View.VISIBLE);
                } else {
                    next.setVisibility(View.VISIBLE);
                    prev.setVisibility(View.VISIBLE);
                    counter.setVisibility(View.VISIBLE);
                    startApp.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
