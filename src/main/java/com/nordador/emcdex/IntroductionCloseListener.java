/*
 * Click listener that closes an IntroductionActivity by calling finish on its activity field,
 * which that activity sets to itself in onCreate.
 */
package com.nordador.emcdex;

import android.view.View;

final class IntroductionCloseListener
    implements android.view.View.OnClickListener
{

    IntroductionCloseListener(IntroductionActivity introductionactivity)
    {
        activity = introductionactivity;
    }

    public final void onClick(View view)
    {
        activity.activity.finish();//关闭当前界面
    }

    final IntroductionActivity activity;
}
