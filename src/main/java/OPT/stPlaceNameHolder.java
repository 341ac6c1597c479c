/*
 * Mutable wrapper around one stPlaceName reference, which may be null.
 */
package OPT;

public final class stPlaceNameHolder
{
  public stPlaceName value;

  public stPlaceNameHolder()
  {
  }

  public stPlaceNameHolder(stPlaceName value)
  {
    this.value = value;
  }
}
