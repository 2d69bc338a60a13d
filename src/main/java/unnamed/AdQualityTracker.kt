/*
 * Keeps one session's ad quality record in a mutable builder. It times tracked periods against
 * paused time, saves snapshots through the work context, and hands built records to the sink.
 * startSession creates the builder, so every other method that touches it must run after it.
 * timingLock guards the builder and sessionStarted, flagLock guards trackingActive, and sendLock
 * serializes save, load, queue and submit work. publishQuality and finalizeQuality each clear
 * sessionStarted, so only the first of them after a start builds and delivers a record. flushAll
 * reloads stored records, marks some expired and passes each one to the sink.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class AdQualityTracker(
    private val workContext: ContextHolder,
    executorConfig: ExecutorConfig,
    private val qualitySink: QualityEventSink,
    settingsSource: SettingsSource
) {
    private val scope: TaskScope = ScopeFactory.create(ExecutorDispatcher(executorConfig.executor))
    private val guard = GuardToken()
    private val timingLock = Mutex()
    private val flagLock = Mutex()
    private val sendLock = Mutex()
    private var sessionStarted = false
    /**
     * Assigned only in startSession; any access before the first start throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adQualityDataBuilder: QualityBuilder
    private var trackingActive = false

    suspend fun startSession(sessionId: String) {
        val now = System.currentTimeMillis()
        return timingLock.withLock {
            // A repeated start keeps the existing builder and start time. A fresh builder is made
            // only after publishQuality or finalizeQuality has cleared the flag.
            if (sessionStarted) return@withLock
            sessionStarted = true
            adQualityDataBuilder = AdQualityData.defaultInstance().createBuilder()
            adQualityDataBuilder.modify { setSessionId(sessionId) }
            adQualityDataBuilder.modify { setStartMillis(now) }
        }
    }

    suspend fun startTracking() {
        // The check and the set happen under one lock, so among concurrent callers only one
        // appends a timestamp and saves.
        val shouldUpdate = flagLock.withLock {
            if (trackingActive) return@withLock false
            trackingActive = true
            true
        }
        if (!shouldUpdate) return
        val now = System.currentTimeMillis()
        timingLock.withLock {
            adQualityDataBuilder.modify { appendTimestamp(now) }
        }
        // updateTiming and saveSnapshot each take timingLock again, so another coroutine may
        // change the builder between these steps.
        updateTiming(now)
        saveSnapshot()
    }

    suspend fun endTracking() {
        val wasActive = flagLock.withLock {
            if (!trackingActive) return@withLock false
            trackingActive = false
            true
        }
        if (!wasActive) return
        val now = System.currentTimeMillis()
        timingLock.withLock {
            // All timestamps are cleared, but the counter rises only for a short gap. For example,
            // a last timestamp of 10000 with now at 13000 gives a gap of 3000 and one more count,
            // while now at 16000 gives a gap of 6000 and none.
            if (adQualityDataBuilder.timestampCount > 0) {
                val lastTimestamp = CollectionUtils.last(adQualityDataBuilder.timestampsList)
                val gap = now - lastTimestamp
                adQualityDataBuilder.modify { clearTimestamps() }
                if (gap < 5000L) {
                    adQualityDataBuilder.modify { counter = adQualityDataBuilder.counter + 1 }
                }
            }
            // Time since the last event is added to pauseOffset. For example, offset 2000, last
            // event 20000 and now 23000 give 5000.
            if (adQualityDataBuilder.eventCount > 0) {
                val lastEvent = CollectionUtils.last(adQualityDataBuilder.eventTimesList)
                val gap = now - lastEvent
                val updatedOffset = adQualityDataBuilder.pauseOffset + gap
                adQualityDataBuilder.modify { pauseOffset = updatedOffset }
            }
            adQualityDataBuilder.modify { lastUpdate = now }
        }
    }

    suspend fun updateTiming(timestamp: Long) {
        timingLock.withLock {
            // Elapsed is timestamp minus startOffset minus pauseOffset. For example, 4000 − 1000 −
            // 500 = 2500.
            val total = timestamp - adQualityDataBuilder.startOffset
            val elapsed = total - adQualityDataBuilder.pauseOffset
            adQualityDataBuilder.modify { setElapsed(elapsed) }
        }
    }

    suspend fun recordTimestamp() {
        val timestamp = System.currentTimeMillis()
        timingLock.withLock {
            adQualityDataBuilder.modify { setLastSeen(timestamp) }
        }
    }

    suspend fun publishQuality() {
        val shouldPublish = timingLock.withLock {
            if (!sessionStarted) return@withLock false
            sessionStarted = false
            true
        }
        if (!shouldPublish) return
        val now = System.currentTimeMillis()
        // The lock is taken a second time, so the builder may change after the flag was cleared.
        val snapshot = timingLock.withLock {
            val total = now - adQualityDataBuilder.startOffset
            val elapsed = total - adQualityDataBuilder.pauseOffset
            adQualityDataBuilder.modify { setElapsed(elapsed) }
            adQualityDataBuilder.modify { setLastPublish(now) }
            adQualityDataBuilder.build()
        }
        // saveSnapshot builds again from the builder rather than reusing snapshot. The report is
        // submitted only when the sink accepts.
        saveSnapshot()
        if (qualitySink.accept(snapshot)) {
            submitReport(snapshot.sessionId)
        }
    }

    suspend fun finalizeQuality() {
        val shouldFinalize = timingLock.withLock {
            if (!sessionStarted) return@withLock false
            sessionStarted = false
            true
        }
        if (!shouldFinalize) return
        val now = System.currentTimeMillis()
        val snapshot = timingLock.withLock {
            val total = now - adQualityDataBuilder.startOffset
            val elapsed = total - adQualityDataBuilder.pauseOffset
            adQualityDataBuilder.modify { setElapsed(elapsed) }
            // Differs from publishQuality by setting lastStart instead of lastPublish and marking
            // the record finalized.
            adQualityDataBuilder.modify { setLastStart(now) }
            adQualityDataBuilder.modify { markFinalized() }
            adQualityDataBuilder.build()
        }
        saveSnapshot()
        if (qualitySink.accept(snapshot)) {
            submitReport(snapshot.sessionId)
        }
    }

    suspend fun saveSnapshot() {
        val snapshot = timingLock.withLock {
            adQualityDataBuilder.build()
        }
        // Persistence runs under sendLock, so it is serialized with loads, queue flushes and
        // submissions.
        sendLock.withLock {
            workContext.withContext {
                WidgetExtensionKt.persistAdQualityDetails(this, snapshot)
                null
            }
        }
    }

    suspend fun flushAll() {
        val snapshots = sendLock.withLock {
            WidgetExtensionKt.loadQualitySnapshotsSuspend(workContext.context)
        } ?: return
        if (snapshots.pagesCount == 0) return
        for (entry in snapshots.pages.entries) {
            val quality = entry.value
            val builder = quality.createBuilder()
            val lastEvent = quality.eventTimesList?.lastOrNull()
            // Entries past their event limit, or idle for over 5 s since the last event, are marked expired
            val overLimit = quality.eventCount > quality.maxEventCount && !quality.isCompleted
            // For example, last activity at 30000 with the last event at 24000 gives a gap of
            // 6000, so the record is stale.
            val stale = lastEvent != null && quality.lastActivityMillis - lastEvent > 5000L
            if (overLimit || stale) {
                builder.modify { markExpired() }
            }
            // Every entry goes to the sink whether it is expired or not, and the accept result is
            // ignored.
            qualitySink.accept(builder.build())
        }

        flushQueue()
    }

    suspend fun flushQueue() {
        sendLock.withLock {
            workContext.withContext {
                // The call's result is discarded, and the block yields null.
                this.getHelpType()
                null
            }
        }
    }

    suspend fun submitReport(sessionId: String) {
        sendLock.withLock {
            workContext.withContext {
                WidgetExtensionKt.submitQualityAfterAdSuspend(this, sessionId);
                null
            }
        }
    }
}
