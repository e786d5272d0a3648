package vn.belrotro.bigoclip.contraints;

/**
 * Lets an enum expose a stable integer rather than relying on its ordinal.
 */
public interface IntEnum {

	/** Return an integer value for this enum. **/
	public int value();

}
