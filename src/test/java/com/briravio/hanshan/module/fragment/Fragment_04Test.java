/*
 * Hosts Fragment_04 for a logged-out member and checks its service list. Clicking a heading row
 * such as 政务服务 starts nothing and leaves the next heading shown. Clicking a service item opens
 * WebviewActivity2 with the service's title and URL, and with sharing turned off.
 */
package com.briravio.hanshan.module.fragment;

import static com.briravio.hanshan.module.TestViews.await;
import static com.briravio.hanshan.module.TestViews.host;
import static com.briravio.hanshan.module.TestViews.member;
import static com.briravio.hanshan.module.TestViews.row;
import static com.briravio.hanshan.module.TestViews.started;
import static com.briravio.hanshan.module.TestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.briravio.hanshan.module.activity.WebviewActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Fragment_04Test {

    @Test
    public void servicesUnderTheirHeadsOpenWithoutShare() {
        member(false);
        Activity a = host(new Fragment_04()).requireActivity();
        row(await(a, "政务服务")).performClick();
        // Heading rows are clickable rows too; a null next activity on the application shadow
        // shows the click started nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNotNull(text(a, "生活服务"));

        row(text(a, "公积金")).performClick();
        Intent web = started(WebviewActivity2.class);
        assertEquals("公积金", web.getStringExtra("title"));
        assertEquals("http://app.tvstation.example/web/gjj.html", web.getStringExtra("url"));
        // The default of true makes this fail if the extra is missing, so isCanShare has to be
        // sent explicitly as false.
        assertFalse(web.getBooleanExtra("isCanShare", true));
    }
}
