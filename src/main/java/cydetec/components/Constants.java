/*
 * Shared integer codes: the 700xx values choose dialog screens passed to showDialog, and the
 * FUNCTION_ values tag which device result a serialized control value holds.
 */
package cydetec.components;

public interface Constants {
    
    public static final int	WIZARD_ERROR				= 70030;
    public static final int WIZARD_WAIT				= 70031;
    public static final int WIZARD_CONFIGURE		= 70032;
    public static final int WIZARD_PASSWORD			= 70033;
    public static final int WIZARD_WRONG_PWD		= 70034;
    public static final int WIZARD_LANGUAGE			= 70035;

    public static final int	FUNCTION_getParameters   		= 1;
    public static final int	FUNCTION_readLetterHead			= 2;
    public static final int	FUNCTION_portConfiguration		= 3;
    
}
