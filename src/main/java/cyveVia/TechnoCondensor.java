/*
 * An infinite hot-side mCp makes TechnoHx take the cold side as mCpmin and get R = 0, so epsilon =
 * 1 − exp(−NUT).
 */
package cyveVia;

/** heat exchanger whose hot fluid condenses at constant temperature
*/

public class TechnoCondensor extends TechnoHx {

	public TechnoCondensor(Projet proj, String nomComposant, PointThopt amontChaud, PointThopt avalChaud,
			PointThopt amontFroid, PointThopt avalFroid)
	{
		super(proj,nomComposant,amontChaud,avalChaud,amontFroid,avalFroid);
	}

	double hotMCp()
	{
		return Double.POSITIVE_INFINITY;
	}
}
