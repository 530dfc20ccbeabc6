/*
 * Click listener that calls finish on the activity field of the AboutActivity passed to its
 * constructor.
 */
package com.nordador.emcdex;

import android.view.View;

final class AboutCloseListener
    implements android.view.View.OnClickListener
{

    AboutCloseListener(AboutActivity aboutactivity)
    {
        activity = aboutactivity;
    }

    public final void onClick(View view)
    {
        activity.activity.finish();
    }

    final AboutActivity activity;
}
