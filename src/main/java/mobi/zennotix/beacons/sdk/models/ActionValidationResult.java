package mobi.zennotix.beacons.sdk.models;

/**
 * Outcome of checking one action, with one flag per rule; every flag starts false until set.
 */
public class ActionValidationResult
{
    private boolean cappingValid;
    private boolean dependenciesValid;
    private boolean antiDependenciesValid;
    private boolean timingValid;

    public boolean isCappingValid()
    {
        return cappingValid;
    }

    public void setCappingValid(boolean cappingValid)
    {
        this.cappingValid = cappingValid;
    }

    public boolean isDependenciesValid()
    {
        return dependenciesValid;
    }

    public void setDependenciesValid(boolean dependenciesValid)
    {
        this.dependenciesValid = dependenciesValid;
    }

    public boolean isAntiDependenciesValid()
    {
        return antiDependenciesValid;
    }

    public void setAntiDependenciesValid(boolean antiDependenciesValid)
    {
        this.antiDependenciesValid = antiDependenciesValid;
    }

    public boolean isTimingValid()
    {
        return timingValid;
    }

    public void setTimingValid(boolean timingValid)
    {
        this.timingValid = timingValid;
    }

    /**
     * True only when all four checks passed, so any flag left unset makes the whole result
     * invalid.
     */
    public boolean isValid()
    {
        return cappingValid && dependenciesValid && antiDependenciesValid && timingValid;
    }
}
