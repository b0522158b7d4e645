/*
 * UI tests of the pilot on the sample project. Each test opens the pilot through
 * PilotDriver.start, usually presses the initial-settings button to fill the table, and then
 * drives rows, buttons and dialogs. It checks data_t, the designs from getTechnoDesign, and the
 * settings file written on close. Dialog answers are queued before the click that opens the
 * dialog. Every test ends by closing all windows.
 */
package cyveVia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** what the pilot does on the sample project, started as the host stand-in starts it
*/

public class TechnoDesignPilotTest {

	/**
	 * Resolved against the working directory the tests run in.
	 */
	static final String SAMPLE = "stubs/sample.prj";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@After
	public void close() throws Exception
	{
		// Disposes every window the test opened and waits until the close listeners, including the
		// settings save, have run.
		PilotDriver.closeAll();
	}

	TechnoDesignPilot startAndSet(File settings) throws Exception
	{
		TechnoDesignPilot pilot = PilotDriver.start(SAMPLE,settings);
		pilot.bInitialSettings.doClick();
		return pilot;
	}

	// the stand-in writes the settings once the closed window has been disposed
	static void waitFor(File settings) throws InterruptedException
	{
		// Polls up to 50 times at 100 ms, about 5 s, and returns quietly on timeout, so a missing
		// file shows up as the following read failing.
		for (int t=0;t<50 && !settings.exists();t++)
		{
			Thread.sleep(100);
		}
	}

	void doubleClickRow(TechnoDesignPilot pilot, int row, String choice)
	{
		pilot.tableViewt.setRowSelectionInterval(row,row);
		// Queued first because the double click opens modal dialogs in turn: the first gets
		// "Change the TechnoDesign", the next gets the class name.
		PilotDriver.answer("Change the TechnoDesign",choice);
		// A MOUSE_PRESSED at (10, 10) with clickCount 2; the handler is called directly on the
		// test thread, which blocks until the dialogs are answered.
		pilot.tableViewt_mousePressed(new MouseEvent(pilot.tableViewt,MouseEvent.MOUSE_PRESSED,0,0,10,10,2,false));
	}

	@Test
	public void opensEmptyAndSavesSettingsWhenClosed() throws Exception
	{
		File settings = new File(folder.getRoot(),"settings.txt");
		TechnoDesignPilot pilot = PilotDriver.start(SAMPLE,settings);

		assertEquals("Generic pilot for technological design",pilot.getTitle());
		assertTrue(pilot.isShowing());
		assertEquals("Set the technological design screens",pilot.bInitialSettings.getText());
		assertEquals("Design the selected components",pilot.bMakeDesign.getText());
		assertEquals("Suppress",pilot.bSuppress.getText());
		assertEquals(0,pilot.tableViewt.getRowCount());

		// WINDOW_CLOSING makes the pilot dispose itself, as the isDisplayable check shows; the
		// settings are written only after that.
		pilot.dispatchEvent(new WindowEvent(pilot,WindowEvent.WINDOW_CLOSING));
		assertFalse(pilot.isDisplayable());
		waitFor(settings);
		// With no rows, both counts are written as 0.
		assertEquals("nProc=0\tnHx=0\t",Files.readString(settings.toPath()));
	}

	@Test
	public void setsOneRowPerDesignAndWarnsOfAnotherFlowUnit() throws Exception
	{
		TechnoDesignPilot pilot = startAndSet(new File(folder.getRoot(),"settings.txt"));

		// the exchange processes of the recuperator get no row of their own
		assertArrayEquals(new Object [][] {
				{"compressor","Compression","VolumCompr"},
				{"combustor","Exchange","TechnoExch"},
				{"turbine","Expansion","TechnoTurb"},
				{"recuperator","HeatEx","TechnoHx"}},pilot.data_t);
		assertEquals(4,pilot.tableViewt.getRowCount());

		File project = folder.newFile("kgh.prj");
		// A project with no components whose only line names kg/h as the flow unit; pressing the
		// initial-settings button then gives exactly one warning.
		Files.writeString(project.toPath(),"project\t\tkg/h\n");
		TechnoDesignPilot other = PilotDriver.start(project.getPath(),new File(folder.getRoot(),"other.txt"));
		List<String> messages = PilotDriver.answer("OK");
		other.bInitialSettings.doClick();
		assertEquals(1,messages.size());
		assertTrue(messages.get(0).startsWith("Watch out! the flow rate unit"));
	}

	@Test
	public void doubleClickChangesTheDesignClass() throws Exception
	{
		TechnoDesignPilot pilot = startAndSet(new File(folder.getRoot(),"settings.txt"));

		doubleClickRow(pilot,0,"MultiStageMappedTurboCompr");
		doubleClickRow(pilot,3,"TechnoEvaporator");
		// an exchange process only has TechnoExch: a compressor class is not recorded
		doubleClickRow(pilot,1,"TechnoTurboCompr");

		assertEquals("MultiStageMappedTurboCompr",pilot.data_t[0][2]);
		assertEquals("TechnoExch",pilot.data_t[1][2]);
		assertEquals("TechnoEvaporator",pilot.data_t[3][2]);
		assertTrue(pilot.getTechnoDesign("compressor","MultiStageMappedTurboCompr") instanceof MultiStageMappedTurboCompr);
		assertTrue(pilot.getTechnoDesign("recuperator","TechnoEvaporator") instanceof TechnoEvaporator);

		pilot.tableViewt.setRowSelectionInterval(0,1);
		pilot.bMakeDesign.doClick();
		// Two stages means the sample's pressure ratio is above 3 and at most 9.
		assertEquals(2,((MultiStageMappedTurboCompr)pilot.getTechnoDesign("compressor","MultiStageMappedTurboCompr")).nStages);
	}

	@Test
	public void designsTheSelectedRows() throws Exception
	{
		TechnoDesignPilot pilot = startAndSet(new File(folder.getRoot(),"settings.txt"));

		pilot.tableViewt.setRowSelectionInterval(2,3);
		pilot.bMakeDesign.doClick();

		TechnoTurb turbine = (TechnoTurb)pilot.getTechnoDesign("turbine","TechnoTurb");
		// Mass flow 2 kg/s times the sample's enthalpy drop.
		assertEquals(2*(1005 - 500.59),turbine.W,1e-9);
		// the two sides have the same mCp within rounding: R = 1
		TechnoHx recuperator = (TechnoHx)pilot.getTechnoDesign("recuperator","TechnoHx");
		assertEquals(6.68,recuperator.UA,0);
		assertEquals(recuperator.NUT/(1 + recuperator.NUT),recuperator.epsilon,1e-9);
		// the compressor is not selected, so not designed
		assertEquals(0,((VolumCompr)pilot.getTechnoDesign("compressor","VolumCompr")).Vs,0);
	}

	@Test
	public void suppressesOneSelectedRowOnly() throws Exception
	{
		TechnoDesignPilot pilot = startAndSet(new File(folder.getRoot(),"settings.txt"));

		pilot.tableViewt.setRowSelectionInterval(0,1);
		List<String> messages = PilotDriver.answer("OK");
		pilot.bSuppress.doClick();
		// With two rows selected, the warning is shown and nothing is removed.
		assertEquals("Select a single line",messages.get(0));
		assertEquals(4,pilot.data_t.length);

		pilot.tableViewt.setRowSelectionInterval(1,1);
		pilot.bSuppress.doClick();
		assertEquals(3,pilot.data_t.length);
		// Removing row 1 moves the turbine up from row 2, and the combustor's design object is
		// removed as well.
		assertEquals("turbine",pilot.data_t[1][0]);
		assertEquals(null,pilot.getTechnoDesign("combustor","TechnoExch"));
	}

	@Test
	public void keepsTheChoicesForTheNextStart() throws Exception
	{
		File settings = new File(folder.getRoot(),"settings.txt");
		TechnoDesignPilot pilot = startAndSet(settings);
		doubleClickRow(pilot,2,"MultiStageMappedTurbine");
		pilot.dispose();
		waitFor(settings);

		pilot = startAndSet(settings);
		assertEquals("MultiStageMappedTurbine",pilot.data_t[2][2]);
		// The reloaded settings rebuild the design object of the saved class, not just the table
		// text.
		assertTrue(pilot.getTechnoDesign("turbine","MultiStageMappedTurbine") instanceof MultiStageMappedTurbine);
	}
}
