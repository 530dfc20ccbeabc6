/*
 * Checks the drug-class drill-down, the A-Z index with its SideBar jump, and the appendix pages
 * against the data installed by launchMain. Rows are clicked through MainTest.clickRow. After each
 * click the test waits until the fragment manager has no pending transactions, because the shown
 * list changes through fragment transactions.
 */
package com.nordador.emcdex;

import static com.nordador.emcdex.MainTest.clickRow;
import static com.nordador.emcdex.MainTest.list;
import static com.nordador.emcdex.MainTest.tab;
import static com.nordador.emcdex.MainTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.nordador.emcdex.model.Chapter;
import com.nordador.emcdex.model.Drug;
import com.nordador.emcdex.model.Term;
import com.nordador.emcdex.util.SideBar;

import org.junit.Test;

/** Jobs 9-11: drug classes, the A-Z index and the appendix. */
public class BrowseTest extends AppTestBase {

	private static void clickAndSettle(MainActivity main, ListView list, int position) {
		clickRow(list, position);
		// executePendingTransactions returns true while it still ran something, so the wait ends
		// once a call finds nothing left to run.
		waitFor(() -> false == main.getSupportFragmentManager().executePendingTransactions());
	}

	@Test
	public void classesDrillDownToDrugsAndBack() {
		MainActivity main = launchMain(false);
		tab(main, R.id.btn_drugclass);
		// The top level lists two classes from the installed data.
		assertEquals(2, list(main).getCount());
		clickAndSettle(main, list(main), 0);
		assertEquals("A.抗感染药", title(main));
		// Inside a class the title bar shows the back button, and pressing it returns to the class
		// list.
		View back = main.getWindow().findViewById(R.id.title_btn_left);
		assertEquals(View.VISIBLE, back.getVisibility());
		assertEquals("大环内酯及喹诺酮类", ((Term) list(main).getItemAtPosition(1)).getTitleCn());
		back.performClick();
		waitFor(() -> false == main.getSupportFragmentManager().executePendingTransactions());
		assertEquals("药理分类", title(main));
		assertEquals("抗感染药", ((Term) list(main).getItemAtPosition(0)).getTitleCn());
		clickAndSettle(main, list(main), 0);
		// Two levels down (class 0, then its sub-class 1), the list switches to Drug rows.
		clickAndSettle(main, list(main), 1);
		assertEquals("A2.大环内酯及喹诺酮类", title(main));
		ListView drugs = list(main);
		assertEquals(2, drugs.getCount());
		assertEquals("阿奇霉素", ((Drug) drugs.getItemAtPosition(0)).getCnName());
		clickRow(drugs, 1);
		// Clicking a drug row starts a screen carrying that drug's cprid extra.
		assertEquals(2563, waitForStart().getIntExtra("cprid", 0));
	}

	@Test
	public void azIndexOrdersByLetterAndTheSideBarJumps() {
		MainActivity main = launchMain(false);
		tab(main, R.id.btn_az);
		ListView list = list(main);
		// The default index orders rows by the Chinese first code; enIndex switches the same list
		// to English order.
		assertEquals("阿莫西林", ((Chapter) list.getItemAtPosition(0)).getName());
		assertEquals("左氧氟沙星", ((Chapter) list.getItemAtPosition(6)).getName());
		main.findViewById(R.id.enIndex).performClick();
		String[] english = { "Amoxicillin", "Aspirin", "Azithromycin", "Dexamethasone", "Digoxin", "Levofloxacin", "Omeprazole" };
		for (int i = 0; i < english.length; i++)
			assertEquals(english[i], ((Chapter) list.getItemAtPosition(i)).getEnName());
		SideBar bar = (SideBar) main.findViewById(R.id.sidrbar);
		// Touch y is the middle of band 11 of SideBar.letters' equal bands: (11 + 0.5) divided by
		// the letter count, times the height. The dialog confirms that this band is L.
		float letterL = bar.getHeight() * (11.5f / SideBar.letters.length);
		long now = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, letterL, 0));
		assertEquals("L", ((TextView) main.findViewById(R.id.dialog)).getText().toString());
		// L's first row in the English order is Levofloxacin at position 5, so the jump selects
		// row 5.
		waitFor(() -> list.getSelectedItemPosition() == 5);
		assertEquals(5, list.getSelectedItemPosition());
		clickRow(list, 5);
		assertEquals(2563, waitForStart().getIntExtra("cprid", 0));
	}

	@Test
	public void appendixListsFiveTitlesAndOpensThePage() {
		MainActivity main = launchMain(false);
		tab(main, R.id.btn_appendix);
		assertEquals(5, list(main).getCount());
		clickRow(list(main), 2);
		Intent next = waitForStart();
		assertEquals(AppendixActivity.class.getName(), next.getComponent().getClassName());
		AppendixActivity page = launch(AppendixActivity.class, next);
		assertEquals("医药学部分常用计算公式", title(page));
		WebView web = (WebView) page.findViewById(R.id.contentView);
		// Row 2 opens appendix_2.html, loaded as data with that file as the base URL.
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().baseUrl.endsWith("/appendix_2.html"));
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("医药学部分常用计算公式"));
	}
}
