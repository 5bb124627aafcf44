package eu.europa.ec.ergonomics.taglib.support;

/**
 * Unlike the other interfaces here, it does not extend Tag.
 */
public interface WarningAwareContainerTag {

    /**
     * This method registers whether a group of tags contains a warning.
     * The indication of a warning is still up to the container class to decide
     * based on the evaluation of the individual tags.
     */   
    public void containsWarning(boolean withWarning);
    
}
