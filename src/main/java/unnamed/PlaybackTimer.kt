/*
 * Tracks a playback position as a start mark plus the elapsed playing time, read from an injected
 * Clock. start resets every field. resume and pause add each finished playing stretch into
 * accumulatedTime, and runningTime adds the stretch still in progress. getCurrentTime returns
 * startTime plus both, so time spent paused never moves it forward.
 */
package unnamed

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

internal class PlaybackTimer(private val clock: Clock) : Timer {

    private var startTime = clock.now()
    private var resumeTime = clock.now()
    private var pauseTime = clock.now()
    private var accumulatedTime = 0.seconds
    private var state = State.Paused

    override fun start(startTime: TimeMark, startingState: State) {
        val now = clock.now()
        this.startTime = startTime
        resumeTime = now
        pauseTime = now
        accumulatedTime = 0.seconds
        state = startingState
    }

    override fun getTimeSincePause() = clock.now() - pauseTime

    override fun getCurrentTime() = startTime + elapsedTime

    private val elapsedTime: Duration get() = accumulatedTime + runningTime

    override fun resume() {
        val now = clock.now()
        // Calling resume while already playing banks the stretch so far before starting a new one:
        // with resumeTime at 10s and now at 15s, 5s is added.
        if (state == State.Playing) accumulatedTime += now - resumeTime
        state = State.Playing
        resumeTime = now
    }

    private val runningTime: Duration
        get() = when (state) {
            State.Playing -> clock.now() - resumeTime
            State.Paused -> 0.seconds
        }

    override fun pause() {
        val now = clock.now()
        val wasPlaying = state == State.Playing
        state = State.Paused
        pauseTime = now
        if (wasPlaying) accumulatedTime += now - resumeTime
    }


}
