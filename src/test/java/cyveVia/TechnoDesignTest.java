/*
 * Checks each design class's figures against hand values on a small project whose processes and
 * exchangers are named after the classes, so getTechnoDesign(name, name) finds each one. The
 * settings file assigns the non-default classes; the others keep the pilot's default. designAll
 * selects and designs every row once for the whole class, and each test only reads result fields.
 */
package cyveVia;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** each design class on a known case, designed through the pilot's "Design the selected
 * components" on a project where every process and exchanger has the class of its name
*/

public class TechnoDesignTest {

	/**
	 * Point values are substance, T, P, H, V; process values are type, inlet, outlet and mass
	 * flow. All four exchangers share the hot and cold processes.
	 */
	static final String PROJECT = String.join("\n",
			"project\t\tkg/s",
			"point\ta1\tair\t20\t1\t20\t0.8",
			"point\ta2\tair\t220\t9\t220\t0.15",
			"point\ta3\tair\t1000\t9\t1100\t0.4",
			"point\ta4\tair\t500\t1\t550\t2",
			"point\th1\twater\t300\t1\t300\t0.001",
			"point\th2\twater\t100\t1\t100\t0.001",
			"point\tc1\twater\t20\t1\t80\t0.001",
			"point\tc2\twater\t70\t1\t180\t0.001",
			"process\tVolumCompr\tCompression\ta1\ta2\t2",
			"process\tTechnoTurboCompr\tCompression\ta1\ta2\t2",
			"process\tTechnoGenericTurboCompr\tCompression\ta1\ta2\t2",
			"process\tMultiStageMappedTurboCompr\tCompression\ta1\ta2\t2",
			"process\tTechnoExch\tExchange\ta2\ta3\t2",
			"process\tTechnoTurb\tExpansion\ta3\ta4\t2",
			"process\tMultiStageMappedTurbine\tExpansion\ta3\ta4\t2",
			"process\tTechnoNozzle\tExpansion\ta3\ta4\t2",
			"process\thot\tExchange\th1\th2\t1",
			"process\tcold\tExchange\tc1\tc2\t2",
			"heatEx\tTechnoHx\thot\tcold\t-\t-\t-\t-\t-\t-\t-\t-\t-\t-\t-\t-\t-\t2",
			"heatEx\tTechnoEvaporator\thot\tcold\t-\t-\t-\t-\t-\t-\t-\t-\t-\t-\t-\t-\t-\t2",
			"heatEx\tTechnoCondensor\thot\tcold\t-\t-\t-\t-\t-\t-\t-\t-\t-\t-\t-\t-\t-\t2",
			"heatEx\tTechnoEvapoCondensor\thot\tcold\t-\t-\t-\t-\t-\t-\t-\t-\t-\t-\t-\t-\t-\t2");

	// the counts stand after their entries, so a key read by its start ("nProc" in "nProc0=")
	// would read a name as a count
	static final String SETTINGS = "nProc0=TechnoTurboCompr\tnProc_0=TechnoTurboCompr\t"
			+ "nProc1=TechnoGenericTurboCompr\tnProc_1=TechnoGenericTurboCompr\t"
			+ "nProc2=MultiStageMappedTurboCompr\tnProc_2=MultiStageMappedTurboCompr\t"
			+ "nProc3=MultiStageMappedTurbine\tnProc_3=MultiStageMappedTurbine\t"
			+ "nProc4=TechnoNozzle\tnProc_4=TechnoNozzle\tnProc=5\t"
			+ "nHx0=TechnoEvaporator\tnHx_0=TechnoEvaporator\tnHx1=TechnoCondensor\tnHx_1=TechnoCondensor\t"
			+ "nHx2=TechnoEvapoCondensor\tnHx_2=TechnoEvapoCondensor\tnHx=3\t";

	/**
	 * ω for the default 3000 rpm: 100π rad/s.
	 */
	static final double W = 2*Math.PI*3000/60;

	static TemporaryFolder folder = new TemporaryFolder();
	static TechnoDesignPilot pilot;

	@BeforeClass
	public static void designAll() throws Exception
	{
		folder.create();
		File project = folder.newFile("designs.prj");
		Files.writeString(project.toPath(),PROJECT);
		File settings = folder.newFile("settings.txt");
		Files.writeString(settings.toPath(),SETTINGS);

		pilot = PilotDriver.start(project.getPath(),settings);
		pilot.bInitialSettings.doClick();
		pilot.tableViewt.selectAll();
		pilot.bMakeDesign.doClick();
	}

	@AfterClass
	public static void close() throws Exception
	{
		PilotDriver.closeAll();
		folder.delete();
	}

	static <T> T design(String name)
	{
		// Unchecked cast: the caller's variable type decides it, so a wrong type fails with
		// ClassCastException at the assignment.
		return (T)pilot.getTechnoDesign(name,name);
	}

	@Test
	public void exchangeAndNozzle()
	{
		TechnoExch exch = design("TechnoExch");
		// Q = 2·(1100 − 220) = 1760 kW over ΔT = 1000 − 220 = 780 K.
		assertEquals(2*880,exch.Q,1e-9);
		assertEquals(1760.0/780,exch.mCp,1e-9);

		TechnoNozzle nozzle = design("TechnoNozzle");
		// 2000·(1100 − 550) = 1,100,000, and A = 2 kg/s · 2 m3/kg / C.
		assertEquals(Math.sqrt(1100000),nozzle.C,1e-9);
		assertEquals(4/Math.sqrt(1100000),nozzle.A,1e-12);
	}

	@Test
	public void turbines()
	{
		TechnoTurb turb = design("TechnoTurb");
		// 2·(1100 − 550) = 1100 kW, tau 9/1, Qv = 2·2 = 4 m3/s, and 550 kJ/kg = 550000 J/kg.
		assertEquals(1100,turb.W,1e-9);
		assertEquals(9,turb.tauTurb,1e-12);
		assertEquals(W*Math.sqrt(4)/Math.pow(550000,0.75),turb.Ns,1e-12);

		// 9 in two stages of 3: a stage ratio equal to the setting is allowed
		MultiStageMappedTurbine multi = design("MultiStageMappedTurbine");
		assertEquals(1100,multi.W,1e-9);
		assertEquals(2,multi.nStages);
		assertEquals(3,multi.stageRatio,1e-12);
		// Each stage takes half the drop, 275 kJ/kg.
		assertEquals(W*Math.sqrt(4)/Math.pow(275000,0.75),multi.stageNs,1e-12);
	}

	@Test
	public void compressors()
	{
		VolumCompr volum = design("VolumCompr");
		assertEquals(9,volum.tau,1e-12);
		// 1 − 0.05·9 = 0.55, and Vs = 2·0.8 m3/s over 0.55·3000/60 revolutions per second.
		assertEquals(0.55,volum.lambdaVol,1e-12);
		assertEquals(1.6/(0.55*50),volum.Vs,1e-12);

		TechnoTurboCompr turbo = design("TechnoGenericTurboCompr");
		// 2·(220 − 20) = 400 kW on an inlet volume flow of 1.6 m3/s.
		assertEquals(400,turbo.W,1e-9);
		assertEquals(9,turbo.tau,1e-12);
		assertEquals(W*Math.sqrt(1.6)/Math.pow(200000,0.75),turbo.Ns,1e-12);

		MultiStageMappedTurboCompr multi = design("MultiStageMappedTurboCompr");
		assertEquals(2,multi.nStages);
		// Two stages halve the 200 kJ/kg to 100.
		assertEquals(W*Math.sqrt(1.6)/Math.pow(100000,0.75),multi.stageNs,1e-12);
	}

	@Test
	public void heatExchangers()
	{
		// hot side mCp 1 kW/K, cold side 4 kW/K, UA 2 kW/K
		TechnoHx hx = design("TechnoHx");
		// Hot: 1·(−200)/(−200); cold: 2·100/50. The exponent is −NUT·(1 − R) = −2·0.75 = −1.5.
		assertEquals(0.25,hx.R,1e-12);
		assertEquals(2,hx.NUT,1e-12);
		assertEquals((1 - Math.exp(-1.5))/(1 - 0.25*Math.exp(-1.5)),hx.epsilon,1e-12);

		TechnoEvaporator evaporator = design("TechnoEvaporator");
		// The infinite cold mCp leaves the hot side's 1 kW/K as mCpmin: NUT 2, R 0.
		assertEquals(0,evaporator.R,0);
		assertEquals(1 - Math.exp(-2),evaporator.epsilon,1e-12);

		TechnoCondensor condensor = design("TechnoCondensor");
		// The infinite hot mCp leaves the cold side's 4 kW/K, so NUT = 2/4.
		assertEquals(0.5,condensor.NUT,1e-12);
		assertEquals(1 - Math.exp(-0.5),condensor.epsilon,1e-12);

		TechnoEvapoCondensor evapoCondensor = design("TechnoEvapoCondensor");
		// |Q_hot| = 200 kW over UA 2 kW/K.
		assertEquals(100,evapoCondensor.DT,1e-12);
	}
}
