/*
 * Designs a counter-flow exchanger by the effectiveness–NUT method. The constructor builds one
 * TechnoExch for the hot process and one for the cold process named by the heatEx item. design()
 * runs both, reads their heat capacity flows through the hotMCp and coldMCp hooks that subclasses
 * override, and derives R, NUT and epsilon from UA.
 */
package cyveVia;

import java.util.Vector;

/** counter-flow heat exchanger between a hot and a cold exchange process
*/

public class TechnoHx extends ExtTechnoDesign {

	TechnoExch techc;
	TechnoExch techf;
	// set by the pilot (kW/K)
	double UA;

	double mCpc;
	double mCpf;
	double mCpmin;
	double mCpmax;
	double R;
	double NUT;
	double epsilon;

	public TechnoHx(Projet proj, String nomComposant, PointThopt amontChaud, PointThopt avalChaud,
			PointThopt amontFroid, PointThopt avalFroid)
	{
		super(proj,nomComposant,amontChaud,avalChaud);
		// heatEx properties 0 and 1 are the hot and cold process names
		String [] args = {"heatEx", nomComposant};
		Vector vProp = proj.getProperties(args);
		techc = new TechnoExch(proj,(String)vProp.elementAt(0),amontChaud,avalChaud);
		techf = new TechnoExch(proj,(String)vProp.elementAt(1),amontFroid,avalFroid);
	}

	String design()
	{
		// The sub-designs must run first because they fill the mCp values the hooks read. Each
		// prints its own line before this design's line.
		techc.makeDesign();
		techf.makeDesign();
		mCpc = hotMCp();
		mCpf = coldMCp();
		mCpmin = Math.min(mCpc,mCpf);
		mCpmax = Math.max(mCpc,mCpf);
		R = mCpmin/mCpmax;
		NUT = UA/mCpmin;
		// R = 1 within rounding, where the general formula loses its digits
		if (1 - R < 1e-9)
		{
			epsilon = NUT/(1 + NUT);
		}
		else
		{
			double e = Math.exp(-NUT*(1 - R));
			// Example: mCp 1 and 4 kW/K with UA 2 give R 0.25, NUT 2, e = exp(−1.5) and epsilon ≈
			// 0.82.
			epsilon = (1 - e)/(1 - R*e);
		}
		return "UA=" + UA + " kW/K\tmCpc=" + mCpc + " kW/K\tmCpf=" + mCpf + " kW/K\tR=" + R
				+ "\tNUT=" + NUT + "\tepsilon=" + epsilon;
	}

	double hotMCp()
	{
		return Math.abs(techc.mCp);
	}

	double coldMCp()
	{
		return Math.abs(techf.mCp);
	}
}
