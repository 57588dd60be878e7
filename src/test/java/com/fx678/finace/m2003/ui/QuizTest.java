/*
 * Runs the quiz from the "我" tab: two market boxes are ticked on the selection screen and the test
 * button is pressed. That shows a toast of the chosen market codes and then one with their count.
 * The answer screen the button opens finishes when its back button is pressed.
 */
package com.fx678.finace.m2003.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.fx678.finace.activitys.Tab_MeA;
import com.yuanyoudashi.finace.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    @Test
    public void quizShowsTheChosenMarketsAndItsAnswerScreenGoesBack() {
        Activity me = Robolectric.setupActivity(Tab_MeA.class);
        me.findViewById(R.id.me_quiz).performClick();
        SelectViewActivity select = Robolectric.buildActivity(SelectViewActivity.class,
                shadowOf(me).getNextStartedActivity()).setup().get();
        ((CheckBox) select.findViewById(R.id.m2003_chkb_wh)).setChecked(true);
        ((CheckBox) select.findViewById(R.id.m2003_chkb_gp)).setChecked(true);
        select.findViewById(R.id.m2003_btn_test).performClick();
        // showedToast searches every toast shown so far, and "wh:gp:" joins each ticked box's code
        // followed by a colon.
        assertTrue(ShadowToast.showedToast("wh:gp:"));
        // The most recent toast is the number of boxes ticked.
        assertEquals("2", ShadowToast.getTextOfLatestToast());

        // The selection screen's recorded intent is what opens the answer screen.
        Intent answer = shadowOf(select).getNextStartedActivity();
        AnswerQuestionsActivity questions = Robolectric.buildActivity(AnswerQuestionsActivity.class, answer).setup().get();
        questions.findViewById(R.id.backbtn).performClick();
        assertTrue(questions.isFinishing());
    }
}
