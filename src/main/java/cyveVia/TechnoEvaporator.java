/*
 * An infinite cold-side mCp makes TechnoHx take the hot side as mCpmin and get R = 0, so epsilon =
 * 1 − exp(−NUT).
 */
package cyveVia;

/** heat exchanger whose cold fluid evaporates at constant temperature
*/

public class TechnoEvaporator extends TechnoHx {

	public TechnoEvaporator(Projet proj, String nomComposant, PointThopt amontChaud, PointThopt avalChaud,
			PointThopt amontFroid, PointThopt avalFroid)
	{
		super(proj,nomComposant,amontChaud,avalChaud,amontFroid,avalFroid);
	}

	double coldMCp()
	{
		return Double.POSITIVE_INFINITY;
	}
}
