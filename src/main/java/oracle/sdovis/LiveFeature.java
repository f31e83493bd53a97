package oracle.sdovis;

import java.io.Serializable;

/**
 * A live feature of a map response; MapResponse carries an array of them.
 */
public class LiveFeature implements Serializable {
  static final long serialVersionUID = 1L;
}
