package xep.samples.flight;

/**
 * The states of the sample addresses.
 */
public enum State
{
	MA,
	CA,
	NY,
	PA
}
