/*
 * Volumetric efficiency falls as 1 − 0.05·tau. Vs is the inlet volume flow over λ times
 * revolutions per second, so tau 9 gives λ 0.55 and Vs = 1.6/(0.55·50) m3.
 */
package cyveVia;

/** volumetric compressor: pressure ratio, volumetric efficiency and swept volume per revolution
*/

public class VolumCompr extends ExtTechnoDesign {

	double tau;
	double lambdaVol;
	double Vs;

	public VolumCompr(Projet proj, String nomComposant, PointThopt amont, PointThopt aval)
	{
		super(proj,nomComposant,amont,aval);
	}

	String design()
	{
		readFlow();
		tau = aval.P/amont.P;
		lambdaVol = 1 - 0.05*tau;
		Vs = massFlow*amont.V/(lambdaVol*N/60);
		return "tau=" + tau + "\tlambdaVol=" + lambdaVol + "\tVs=" + Vs + " m3";
	}
}
