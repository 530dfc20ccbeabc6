/*
 * Click listener that finishes the LawSummaryActivity passed to its constructor, through the
 * activity field that onCreate sets to that same instance.
 */
package com.nordador.emcdex;

import android.view.View;

final class LawSummaryCloseListener
    implements android.view.View.OnClickListener
{

    LawSummaryCloseListener(LawSummaryActivity lawsummaryactivity)
    {
        activity = lawsummaryactivity;
    }

    public final void onClick(View view)
    {
        activity.activity.finish();
    }

    final LawSummaryActivity activity;
}
