package oracle.portal.provider.v2.personalize;

/**
 * Stand-in for the portal host's reference to one portlet instance, which the portal hands to a
 * personalization object's init. It carries nothing here; it is compiled with the library but
 * kept out of its jar.
 */
public class PortletReference {
}
