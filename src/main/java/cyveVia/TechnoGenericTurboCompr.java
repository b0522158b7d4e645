/*
 * Adds nothing to TechnoTurboCompr and inherits its design, so only the class name differs.
 */
package cyveVia;

/** generic turbocompressor, designed as a turbocompressor
*/

public class TechnoGenericTurboCompr extends TechnoTurboCompr {

	public TechnoGenericTurboCompr(Projet proj, String nomComposant, PointThopt amont, PointThopt aval)
	{
		super(proj,nomComposant,amont,aval);
	}
}
