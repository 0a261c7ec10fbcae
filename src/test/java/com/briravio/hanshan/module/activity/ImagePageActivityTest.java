package com.briravio.hanshan.module.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.briravio.hanshan.common.ImageJavascriptInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImagePageActivityTest {

    private ImagePageActivity openFrom(Activity host) {
        Intent next = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(ImagePageActivity.class, next).setup().get();
    }

    /** 网页点中第二张图：从第二张看起，翻页时序号跟着变 */
    @Test
    public void pageOpensAtTappedImage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new ImageJavascriptInterface(host).openImage("b", new String[]{"a", "b", "c"});
        ImagePageActivity page = openFrom(host);
        assertEquals("2/3", page.tv.getText().toString());
        page.vp.setCurrentItem(2);
        assertEquals("3/3", page.tv.getText().toString());
    }

    /** 文章页和网页注册的接口不带图片列表：点图只看这一张，不再崩溃；旧文章页的 extras 也能打开 */
    @Test
    public void bridgeWithoutListAndOldExtras() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new ImageJavascriptInterface(host).openImage("x");
        assertEquals("1/1", openFrom(host).tv.getText().toString());

        Intent intent = new Intent(host, ImagePageActivity.class)
                .putExtra("images", new String[]{"a", "b"}).putExtra("index", 1);
        assertEquals("2/2", Robolectric.buildActivity(ImagePageActivity.class, intent).setup().get().tv.getText().toString());
    }
}
