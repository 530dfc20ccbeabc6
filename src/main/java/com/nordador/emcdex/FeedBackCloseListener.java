/*
 * Click listener that finishes the FeedBackActivity given to its constructor, through the activity
 * field that onCreate sets to that same instance.
 */
package com.nordador.emcdex;

import android.view.View;

final class FeedBackCloseListener
    implements android.view.View.OnClickListener
{

    FeedBackCloseListener(FeedBackActivity feedbackactivity)
    {
        activity = feedbackactivity;
    }

    public final void onClick(View view)
    {
        activity.activity.finish();
    }

    final FeedBackActivity activity;
}
