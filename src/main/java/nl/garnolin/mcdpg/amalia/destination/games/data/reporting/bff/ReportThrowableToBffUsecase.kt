package nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff

internal class ReportThrowableToBffUsecase(
    private val reportMapToBffUsecase: ReportMapToBffUsecase,
) {
    suspend operator fun invoke(throwable: Throwable, log: Map<String, String>) {
        val throwableData = GamesDestinationBffThrowable(throwable)
        // An "exception_class" key in log is replaced by the throwable's description.
        reportMapToBffUsecase(log + mapOf("exception_class" to throwableData.toString()))
    }
}
