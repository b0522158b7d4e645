/*
 * STAND-IN for the host program, the thermodynamic-cycle simulator that loads the pilot, which
 * can't be had here. It is not that program: it only reads a plain project file and does the
 * host's part of opening the pilot.
 */
package cyveVia;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/** project read from a tab-separated file, one line an item: kind, name, then values; a value
 * that reads as a number is a Double, any other a String
*/

public class Projet {

	// items : <kind + tab + name, values>
	Map<String,Vector> items = new LinkedHashMap<String,Vector>();

	public Projet(String fileName) throws IOException
	{
		List<String> lines = Files.readAllLines(new File(fileName).toPath());
		for (int i=0;i<lines.size();i++)
		{
			String [] field = lines.get(i).split("\t",-1);
			if (field.length < 2)
			{
				continue;
			}
			Vector values = new Vector();
			for (int k=2;k<field.length;k++)
			{
				try
				{
					values.addElement(Double.valueOf(field[k]));
				}
				catch (NumberFormatException e)
				{
					values.addElement(field[k]);
				}
			}
			items.put(field[0] + "\t" + field[1],values);
		}
	}

	/**
	 * args : {kind, name}. Returns the item's values, null when there is none.
	 */
	public Vector getProperties(String [] args)
	{
		return items.get(args[0] + "\t" + args[1]);
	}

	/**
	 * "type=<process type>\tname=<name>" for each process.
	 */
	public String [] getEditorComponentList()
	{
		Vector list = new Vector();
		for (Map.Entry<String,Vector> item : items.entrySet())
		{
			if (item.getKey().startsWith("process\t"))
			{
				list.addElement("type=" + item.getValue().elementAt(0) + "\tname=" + item.getKey().substring(8));
			}
		}
		return (String [])list.toArray(new String [0]);
	}

	public String [] getHxList()
	{
		Vector list = new Vector();
		for (String key : items.keySet())
		{
			if (key.startsWith("heatEx\t"))
			{
				list.addElement(key.substring(7));
			}
		}
		return (String [])list.toArray(new String [0]);
	}

	/**
	 * args : project file, pilot settings file. Opens the pilot on the project with the saved
	 * settings, and saves them again when the pilot window is closed.
	 */
	public static void main(String [] args) throws IOException
	{
		Projet proj = new Projet(args[0]);
		final TechnoDesignPilot pilot = new TechnoDesignPilot();
		pilot.setProjet(proj);
		final File settings = new File(args[1]);
		if (settings.exists())
		{
			pilot.readCompParameters(Files.readString(settings.toPath()));
		}
		pilot.addWindowListener(new WindowAdapter()
		{
			public void windowClosed(WindowEvent event)
			{
				try
				{
					Files.writeString(settings.toPath(),pilot.saveCompParameters());
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		});
		pilot.setVisible(true);
	}
}
