/*
 * Checks a text screen that shows its title and content extras, and a single-value editor that
 * reports the saved key and value as an EditItemEvent on the default EventBus and then closes.
 */
package com.dalrerio.ydxs.activity.publics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dalrerio.ydxs.AppTest;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.event.EditItemEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

public class TextAndEditTest extends AppTest {

    public static class Edits {
        /**
         * Only the most recent event is kept.
         */
        EditItemEvent last;

        @Subscribe
        public void onEvent(EditItemEvent event) {
            last = event;
        }
    }

    // J30
    @Test
    public void readsText() {
        TextActivity a = start(TextActivity.class, new Intent().putExtra("title", "系统通知").putExtra("content", "本周五进行消防演练。"));
        assertEquals("系统通知", text(a, R.id.tv_titlebar_title));
        assertEquals("本周五进行消防演练。", text(a, R.id.tv_text));
    }

    // J31
    @Test
    public void editsOneValue() {
        NumberItemEditActivity a = start(NumberItemEditActivity.class,
                new Intent().putExtra("name", "人数").putExtra("key", "PersonCount").putExtra("value", "12"));
        // The title is the name extra prefixed with 设置.
        assertEquals("设置人数", text(a, R.id.tv_titlebar_title));
        assertEquals("12", text(a, R.id.et_item_value));
        // The delete icon must empty the field before the new value is typed.
        click(a.ivContentDelete);
        assertEquals("", text(a, R.id.et_item_value));
        a.etItemValue.setText("15");
        Edits edits = new Edits();
        EventBus.getDefault().register(edits);
        // Unregistering in finally keeps a failed click from leaving this subscriber on the
        // process-wide default bus for later tests.
        try {
            click(a.findViewById(R.id.tv_right_text));
        } finally {
            EventBus.getDefault().unregister(edits);
        }
        assertEquals("PersonCount", edits.last.getKey());
        assertEquals("15", edits.last.getValue());
        assertTrue(a.isFinishing());
    }
}
