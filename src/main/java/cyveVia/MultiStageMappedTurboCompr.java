/*
 * Runs TechnoTurboCompr's design first, which sets massFlow, DeltaH and tau, then splits tau into
 * stages sized on the inlet volume flow.
 */
package cyveVia;

/** turbocompressor in stages
*/

public class MultiStageMappedTurboCompr extends TechnoTurboCompr {

	public MultiStageMappedTurboCompr(Projet proj, String nomComposant, PointThopt amont, PointThopt aval)
	{
		super(proj,nomComposant,amont,aval);
	}

	String design()
	{
		return super.design() + stages(tau,DeltaH,massFlow*amont.V);
	}
}
