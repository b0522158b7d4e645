/*
 * Base of the component designs: it holds the project, the component name and the inlet and outlet
 * points. A subclass's design() fills its own result fields and returns a text line, which
 * makeDesign prints. Inside design(), readFlow must come first, since it sets massFlow and DeltaH,
 * and the points' H values must already be filled. specificSpeed and stages turn a volume flow and
 * an enthalpy change into speed and staging figures.
 */
package cyveVia;

import java.util.Vector;

/** technological design of a component, from its upstream (amont) and downstream (aval) points
*/

public abstract class ExtTechnoDesign {

	Projet proj;
	String nomComposant;
	PointThopt amont;
	PointThopt aval;

	// rotation speed setting (rpm)
	double N = 3000;
	// highest pressure ratio of a stage
	double maxStageRatio = 3;

	double massFlow;
	double DeltaH;
	int nStages;
	double stageRatio;
	double stageNs;

	public ExtTechnoDesign(Projet proj, String nomComposant, PointThopt amont, PointThopt aval)
	{
		this.proj = proj;
		this.nomComposant = nomComposant;
		this.amont = amont;
		this.aval = aval;
	}

	/**
	 * Computes the design and prints one console line: component, design class and results.
	 */
	public void makeDesign()
	{
		System.out.println(nomComposant + "\t" + getClass().getSimpleName() + "\t" + design());
	}

	/**
	 * Computes the design into the fields and returns the labelled results with their units.
	 */
	abstract String design();

	/**
	 * Reads the process mass flow (kg/s), property 3, and DeltaH = aval.H - amont.H (kJ/kg).
	 */
	void readFlow()
	{
		String [] args = {"process", nomComposant};
		Vector vProp = proj.getProperties(args);
		massFlow = ((Double)vProp.elementAt(3)).doubleValue();
		DeltaH = aval.H - amont.H;
	}

	/**
	 * Specific speed for the volume flow Qv (m3/s) and the enthalpy change dh (kJ/kg).
	 */
	double specificSpeed(double Qv, double dh)
	{
		double w = 2*Math.PI*N/60;
		// w is in rad/s, so 3000 rpm gives 100π ≈ 314.16, and dh goes from kJ/kg to J/kg before
		// the 0.75 power.
		return w*Math.sqrt(Qv)/Math.pow(1000*dh,0.75);
	}

	/**
	 * Splits a machine of pressure ratio tau into the fewest stages whose ratio is not above
	 * maxStageRatio, each stage taking its share of dh.
	 */
	String stages(double tau, double dh, double Qv)
	{
		nStages = 1;
		// Example: tau 9 with limit 3 is 9 > 3 at one stage. At two stages √9 = 3 is not above 3,
		// so the result is two stages of ratio 3, each with half of dh.
		while (Math.pow(tau,1.0/nStages) > maxStageRatio)
		{
			nStages++;
		}
		stageRatio = Math.pow(tau,1.0/nStages);
		stageNs = specificSpeed(Qv,dh/nStages);
		return "\tn=" + nStages + "\tstage ratio=" + stageRatio + "\tstage Ns=" + stageNs;
	}
}
