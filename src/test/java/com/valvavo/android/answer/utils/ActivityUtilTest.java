package com.valvavo.android.answer.utils;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.valvavo.android.answer.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The current activity that dialogs take as owner when they have none. */
@RunWith(RobolectricTestRunner.class)
public class ActivityUtilTest {

    public static class PlainActivity extends BaseActivity {
        @Override
        protected int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }
    }

    @Test
    public void currentIsTheNewestLiveActivity() {
        ActivityController<PlainActivity> first = Robolectric.buildActivity(PlainActivity.class).setup();
        ActivityController<PlainActivity> second = Robolectric.buildActivity(PlainActivity.class).setup();
        assertSame(second.get(), ActivityUtil.currentActivity());

        second.pause().stop().destroy();
        assertSame(first.get(), ActivityUtil.currentActivity());
        first.pause().stop().destroy();
        assertNull(ActivityUtil.currentActivity());
    }
}
