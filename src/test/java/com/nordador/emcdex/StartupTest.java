package com.nordador.emcdex;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartupTest extends AppTestBase {

	@Test
	public void freshInstallGoesToActivation() {
		Robolectric.buildActivity(StartActivity.class).setup();
		assertEquals(ActivationActivity.class.getName(), waitForStart().getComponent().getClassName());
	}
}
