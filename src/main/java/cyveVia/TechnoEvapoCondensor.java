/*
 * Runs both exchange-process designs, then gives DT = |Q_hot|/UA instead of using R, NUT and
 * epsilon, which stay 0. For example, 200 kW over 2 kW/K gives 100 K.
 */
package cyveVia;

/** heat exchanger where both fluids change phase: the temperature difference that UA needs
*/

public class TechnoEvapoCondensor extends TechnoHx {

	double DT;

	public TechnoEvapoCondensor(Projet proj, String nomComposant, PointThopt amontChaud, PointThopt avalChaud,
			PointThopt amontFroid, PointThopt avalFroid)
	{
		super(proj,nomComposant,amontChaud,avalChaud,amontFroid,avalFroid);
	}

	String design()
	{
		techc.makeDesign();
		techf.makeDesign();
		DT = Math.abs(techc.Q)/UA;
		return "UA=" + UA + " kW/K\tQ=" + Math.abs(techc.Q) + " kW\tDT=" + DT + " K";
	}
}
