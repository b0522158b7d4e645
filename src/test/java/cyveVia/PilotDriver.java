/*
 * Opens the pilot through Projet.main, closes all windows, and answers modal dialogs from a daemon
 * thread. A test calls answer before the action that opens a dialog, because the modal dialog
 * blocks the calling thread. The helper thread records the message, clicks on the event thread,
 * and waits for the dialog to close before the next answer.
 */
package cyveVia;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** starts the pilot as the host stand-in does, and answers its dialogs from another thread
*/

class PilotDriver {

	/**
	 * Runs the stand-in's main on the project and settings files and returns the pilot it opened.
	 */
	static TechnoDesignPilot start(String project, File settings) throws Exception
	{
		// Frame.getFrames also lists frames disposed by earlier tests, so only a pilot frame that
		// was not there before counts as the new one.
		List<Frame> before = Arrays.asList(Frame.getFrames());
		Projet.main(new String [] {project, settings.getPath()});
		for (Frame frame : Frame.getFrames())
		{
			if (frame instanceof TechnoDesignPilot && !before.contains(frame))
			{
				return (TechnoDesignPilot)frame;
			}
		}
		throw new AssertionError("no pilot opened");
	}

	/**
	 * Disposes every window, and returns once the stand-in has saved their settings.
	 */
	static void closeAll() throws Exception
	{
		for (Frame frame : Frame.getFrames())
		{
			frame.dispose();
		}
		// dispose queues the windowClosed event whose listener writes the settings. Waiting for an
		// empty task queued after it ensures that event has been handled.
		EventQueue.invokeAndWait(() -> {});
	}

	/**
	 * Answers the next modal dialogs in turn: a choice list gets the answer and OK, any other
	 * dialog the button of that text. Returns the messages of the dialogs answered so far.
	 */
	static List<String> answer(final String... answers)
	{
		final List<String> messages = new Vector<String>();
		Thread thread = new Thread(() -> {
			try
			{
				for (String answer : answers)
				{
					JDialog dialog = null;
					// Polls up to 100 times every 100 ms, about 10 s. If no dialog shows, find
					// throws on null, and the exception is printed and ends the answering.
					for (int t=0;t<100 && dialog==null;t++)
					{
						Thread.sleep(100);
						for (Window window : Window.getWindows())
						{
							if (window instanceof JDialog && window.isShowing())
							{
								dialog = (JDialog)window;
							}
						}
					}
					final JDialog shown = dialog;
					messages.add(String.valueOf(find(shown,JOptionPane.class,null).getMessage()));
					SwingUtilities.invokeAndWait(() -> {
						JComboBox combo = find(shown,JComboBox.class,null);
						if (combo != null)
						{
							combo.setSelectedItem(answer);
						}
						find(shown,AbstractButton.class,combo != null ? "OK" : answer).doClick();
					});
					// Waiting until the dialog hides keeps the next answer from going to the same
					// dialog.
					while (shown.isShowing())
					{
						Thread.sleep(50);
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		});
		thread.setDaemon(true);
		thread.start();
		return messages;
	}

	/**
	 * The first component of that class inside c, with that text when text is not null.
	 */
	static <T> T find(Container c, Class<T> type, String text)
	{
		for (Component child : c.getComponents())
		{
			// A non-null text is read through AbstractButton, so it may only be passed when type
			// is a button class.
			if (type.isInstance(child) && (text == null || text.equals(((AbstractButton)child).getText())))
			{
				return type.cast(child);
			}
			if (child instanceof Container)
			{
				T found = find((Container)child,type,text);
				if (found != null)
				{
					return found;
				}
			}
		}
		return null;
	}
}
