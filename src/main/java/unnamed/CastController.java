/*
 * Plays the app's media on a Cast receiver instead of a local player. It asks for the shared
 * CastContext asynchronously, registers cast-state and session listeners, and when a session
 * starts it builds media info and metadata from the player and loads them on the remote client.
 * Remote status updates, cast-state changes and application disconnects all go through setState,
 * which turns each transition into calls on the player, the beat tracker and the event bus, then
 * stores the new state. Callbacks fill the session, remote client and listener fields, so most
 * controls check session and remoteMediaClient for null and do nothing until a session exists.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;
import com.uc.android.model.api.Picture;
import com.uc.android.model.guide.BasicTvChannelEvent;
import com.uc.android.model.guide.Channel;
import com.uc.android.model.vod.VodAssetDetailed;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implements VideoPlayer by sending the player controls to the remote media client of the current
 * Cast session.
 */
public class CastController implements VideoPlayer {

	/**
	 * A single instance, so the object added in attachListeners is the same one
	 * removeDiscoveryListeners removes.
	 */
	public final SessionManagerListener<CastSession> sessionListener = new SessionCallback();

	/**
	 * Taken from the CastContext in onContextReady and null until the asynchronous context request
	 * succeeds.
	 */
	@Nullable
	public SessionManager sessionManager;

	/**
	 * Supplies the media item, metadata and timing, and receives state callbacks; several methods
	 * cast it to ChannelEventSource or CastListener.
	 */
	@Nullable
	public SessionTracker player;

	/**
	 * Set in attachSession from the started session and cleared in onSessionEnded.
	 */
	@Nullable
	public RemoteMediaClient remoteMediaClient;

	/**
	 * Chooses between VOD and channel metadata in buildMetadata, and between radio and TV channel
	 * lookup.
	 */
	@Nullable
	public ContentType2 mediaType;

	@Nullable
	public CastContext castContext;

	/**
	 * Holds the method reference that was registered, so that exact instance can be removed later.
	 */
	@Nullable
	public CastStateListener discoveryCallback;

	/**
	 * Last state accepted by setState, null before the first transition; onCastStateChanged uses
	 * the null case to ignore early disconnect reports.
	 */
	@Nullable
	public CastState state;

	@Nullable
	public CastSession session;

	/**
	 * Kept so removeSessionListeners can unregister the same instances that attachRemoteListeners
	 * registered.
	 */
	@Nullable
	public Cast.Listener appListener;

	@Nullable
	public RemoteMediaClient.Callback remoteMediaCallback;

	/**
	 * Static, so every controller instance passes the same thread to getSharedInstance for context
	 * setup.
	 */
	private static final ExecutorService contextExecutor = Executors.newSingleThreadExecutor();

	/**
	 * Default constructor <code>CastController</code>.
	 * @param context - Context
	 * @param player - SessionTracker of the player
	 */
	public CastController(Context context, SessionTracker player, ContentType2 mediaType) {
		// Only starts the asynchronous context request; castContext and sessionManager stay null
		// until onContextReady runs.
		initialize(context, player, mediaType);
	}

	/**
	 * Called once the shared CastContext is available; attaches the listeners
	 * and starts searching for devices.
	 *
	 * @param castContext - CastContext
	 */
	private void onContextReady(CastContext castContext) {
		this.castContext = castContext;
		// Must be set before attachListeners, which registers the session listener only when
		// sessionManager is non-null.
		this.sessionManager = castContext.getSessionManager();
		attachListeners();
		// SEARCHING is set after the listeners are attached; while in this state, "not connected"
		// reports are ignored.
		setState(CastState.SEARCHING);
	}

	/**
	 * Handles cast state changes reported by the CastContext.
	 *
	 * @param castState - Device CastState.
	 */
	private void onCastStateChanged(int castState) {
		Logger4.debug("APP_CAST_Controller", "Cast state changed: " + com.google.android.gms.cast.framework.CastState.toString(castState));
		// Only codes 4 and 2 change state; any other cast state is only logged.
		switch(castState) {
			case 4: // connected
				setState(CastState.CONNECTED_IDLE);
				Analytics.INSTANCE.track(TrackingEvent.CAST_CONNECTED);
				break;
			case 2: // not connected
				// Skips the transition when no state was ever set or discovery is still SEARCHING,
				// so the player is not reset or stopped before any connection.
				if (state != null && state != CastState.SEARCHING) {
					setState(CastState.DISCONNECTED);
				}
				break;
		}
	}

	/**
	 * Initializes <code>CastController</code> resources.
	 */
	public void initialize(Context context, SessionTracker player, ContentType2 mediaType) {
		Logger4.debug("APP_CAST_Controller", "Init cast controller ");

		// Overwritten on every call, so reattach swaps in the new player and type before the
		// context callback fires again.
		this.mediaType = mediaType;
		this.player = player;

		// One single-thread executor, shared by all controllers, is reused on every call, including
		// each reattach.
		CastContext.getSharedInstance(context, contextExecutor).
				addOnSuccessListener(this::onContextReady).
				addOnFailureListener(Logger4::error);
	}

	/**
	 * Re-runs {@link #initialize} with the given player and media type.
	 *
	 * @param context - Activity's current context
	 */
	public void reattach(Context context, SessionTracker player, ContentType2 mediaType) {
		Logger4.debug("APP_CAST_Controller", "Reattach cast controller");
		// Repeated context callbacks are tolerated because attachListeners removes the previous
		// cast state listener before adding a new one.
		initialize(context, player, mediaType);
	}

	/**
	 * Removes the registered listeners and disconnects from the cast session.
	 */
	public void release() {
		Logger4.debug("APP_CAST_Controller", "release");
		// Removing the session listener first means onSessionEnded does not run for this
		// disconnect, so session and remoteMediaClient keep their references for stopRemote.
		removeDiscoveryListeners();
		removeSessionListeners();
		disconnect();
	}

	public final void removeDiscoveryListeners() {
		if (null != castContext) {
			castContext.removeCastStateListener(discoveryCallback);
		}

		if (null != sessionManager) {
			sessionManager.removeSessionManagerListener(sessionListener, CastSession.class);
		}
	}

	public final void removeSessionListeners() {
		if (null != session) {
			session.removeCastListener(appListener);
		}

		if (null != remoteMediaClient) {
			remoteMediaClient.unregisterCallback(remoteMediaCallback);
		}
	}

	public void disconnect() {
		Logger4.debug("APP_CAST_Controller", "disconnect");
		// Stop remote playback first
		stopRemote();

		// End the current session and stop casting
		if (sessionManager != null) {
			sessionManager.endCurrentSession((true));
		}
	}

	/* Registers the cast state and session listeners */
	public final void attachListeners() {
		// Removes the callback from a previous onContextReady so that, after reattach, only one
		// cast state listener is registered.
		if (castContext != null && discoveryCallback != null) {
			castContext.removeCastStateListener(discoveryCallback);
		}
		// Each call creates a new method reference; only the instance stored here can be removed
		// later.
		discoveryCallback = this::onCastStateChanged;
		if (castContext != null) {
			castContext.addCastStateListener(discoveryCallback);
		}
		if (sessionManager != null) {
			sessionManager.addSessionManagerListener(sessionListener, CastSession.class);
		}
	}

	/**
	 * Start a new remote load request
	 * @param startTime - play start time
	 */
	public final void loadRemoteMedia(long startTime) {
		Logger4.debug("APP_CAST_Controller", "loadRemoteMedia");
		// Without an active session and client, the request is dropped; otherwise the media item
		// arrives later through the player's onSessionEvent callback.
		if (session != null && remoteMediaClient != null) {
			// Failures are ignored, so no state change happens when the player cannot provide
			// media.
			player.onSessionEvent(new ShareBuilder(){
				@Override
				public void onFailure() {}

				@Override
				public void onSuccess(MediaItem media) {
					loadMediaToRemote(media, startTime);
				}
			});
		}
	}

	public final void loadMediaToRemote(MediaItem media, long startTime) {
		// Checked again because the session may have ended before the player's callback delivered
		// the media.
		if (session != null && remoteMediaClient != null) {
			MediaMetadata mediaMetadata = buildMetadata();
			MediaInfo mediaInfo = buildMediaInfo(media, mediaMetadata);

			MediaLoadOptions mediaLoadOptions = new MediaLoadOptions.Builder()
					.setAutoplay(true)
					.setPlayPosition(startTime)
					.build();
			// The state becomes CONNECTED_PLAYING right after the load request, before the
			// receiver reports any status; startTime is the initial play position.
			remoteMediaClient.load(mediaInfo, mediaLoadOptions);
			setState(CastState.CONNECTED_PLAYING);
		}
	}

	public final MediaInfo buildMediaInfo(MediaItem media, MediaMetadata mediaMetadata) {
		// Every item, live channels included, is sent as a buffered stream.
		int streamType = MediaInfo.STREAM_TYPE_BUFFERED;
		// Only HLS gets the HLS MIME type; every other stream format is labelled video/mp4.
		return new MediaInfo.Builder(media.getUrl())
				.setContentType(media.getStreamFormat().equals(StreamFormat.HLS) ? "application/vnd.apple.mpegurl" : "video/mp4")
				.setStreamType(streamType)
				.setStreamDuration(player.getDuration())
				.setMetadata(mediaMetadata)
				.build();
	}

	public final MediaMetadata buildMetadata() {
		MediaMetadata mediaMetadata;
		// Any value other than ON_DEMAND, including null, takes the channel path.
		if (mediaType == ContentType2.ON_DEMAND) {
			mediaMetadata = buildVodMetadata();
		} else {
			mediaMetadata = buildChannelMetadata();
		}
		// Written after the type-specific builder, so both paths get the player's session id as
		// the title.
		mediaMetadata.putString("com.google.android.gms.cast.metadata.TITLE", player.getSessionId());
		return mediaMetadata;
	}

	@Nullable
	public final Channel findChannel(long channelId, boolean isRadio) {
		List<Channel> channels;
		if (isRadio) {
			channels = UcApplication.getInstance().getRadioChannels();
		} else {
			channels = UcApplication.getInstance().getTvChannels();
		}

		// Linear scan that returns the first channel with a matching id, or null if there is none.
		for (Channel channel : channels) {
			if (channel.getId() == channelId) {
				return channel;
			}
		}
		return null;
	}

	public final MediaMetadata buildChannelMetadata() {
		MediaMetadata mediaMetadata = new MediaMetadata(0); // generic media

		// Set thumbnail
		String image = "";
		//noinspection ConstantConditions
		Channel channel = findChannel(getCurrentChannelId(), mediaType == ContentType2.RADIO);
		// If no channel is found, the image stays the empty default and an image from that parsed
		// URI is still added.
		if (channel != null) {
			image = ImageUrls.getImageUrl(channel.getImages());
		}
		mediaMetadata.addImage(new WebImage(Uri.parse(image)));

		// Set subtitle if applicable
		//noinspection ConstantConditions
		BasicTvChannelEvent channelEvent = ((ChannelEventSource)player).getChannelEvent();
		if (channelEvent != null && !TextUtils.isEmpty(channelEvent.getDecoratedTitle())) {
			mediaMetadata.putString("com.google.android.gms.cast.metadata.SUBTITLE", channelEvent.getDecoratedTitle());
		}
		return mediaMetadata;
	}

	public final MediaMetadata buildVodMetadata() {
		MediaMetadata mediaMetadata = new MediaMetadata(1); // movie

		// getAsset returns an empty asset when it fails, so asset can be null only if the player
		// itself returns null.
		VodAssetDetailed asset = getAsset(); // Get title
		if (asset != null) {

			// Set notification thumbnail
			String image = ImageUrls.getImageUrl(asset.getImages(), Picture.Type.VOD_POSTER_21_31);
			mediaMetadata.addImage(new WebImage(Uri.parse(image)));

			// Set playback background thumbnail
			image = ImageUrls.getImageUrl(asset.getImages(), Picture.Type.EVENT_16_9);
			mediaMetadata.addImage(new WebImage(Uri.parse(image)));
		}
		return mediaMetadata;
	}

	@Nullable
	public ContentType2 getMediaType() {
		return mediaType;
	}

	public long getCurrentEventId() {
		BasicTvChannelEvent event = ((ChannelEventSource) player).getChannelEvent();
		// Returns 0 when there is no current event.
		return event == null ? 0 : event.getId();
	}

	public long getCurrentChannelId() {
		return ((ChannelEventSource)player).getPositionMs();
	}

	public long getPlaybackTime() {
		return ((ChannelEventSource)player).getDurationMs();
	}

	public final boolean isStreamEnded(CastState streamState) {
		// Checks the incoming state argument because setState calls this before this.state is
		// updated.
		boolean status = streamState.equals(CastState.CONNECTED_IDLE) &&
				isSessionConnected(session) &&
				remoteMediaClient != null &&
				remoteMediaClient.getIdleReason() == 1;
		Logger4.debug("APP_CAST_Controller", "hasStreamEnded: " + status);
		return status;
	}

	public final boolean isSessionConnected(CastSession session) {
		return session != null && session.isConnected();
	}

	/**
	 * Control class to set/change state of CastControllers and sessions
	 *
	 * @param state - New state
	 */
	public void setState(CastState state) {
		Logger4.debug("APP_CAST_Controller", "**" + this.state + " --> " + state);
		// Equal states are dropped, so repeated status updates with the same player state have no
		// side effects.
		if (this.state == state) {
			return;
		}

		// Computed from the previous state, which is still stored because this.state is written
		// only at the end.
		boolean isDisconnected =
				(this.state == CastState.DISCONNECTED || this.state == CastState.CONNECTED_ERROR);
		boolean newStateIsDisconnected =
				(state == CastState.DISCONNECTED || state == CastState.CONNECTED_ERROR);

		// Do not process for DISCONNECTED / DISCONNECTED
		if (newStateIsDisconnected) {
			// Runs on every entry into DISCONNECTED or CONNECTED_ERROR, even from another
			// disconnected state. For example, DISCONNECTED then CONNECTED_ERROR resets the player
			// twice but posts STOP_CAST once, and this.state stays DISCONNECTED.
			player.reset();
			Logger4.debug("APP_CAST_Controller", "onDisconnectedFromCast");
			if (isDisconnected) {
				return;
			}
		}

		switch (state) {
			case SEARCHING:
				break;
			case CONNECTING:
				break;
			case CONNECTED_PLAYING:
				// Playing, pause and buffering each pass the state and device name to the player;
				// pause sends true to the tracker, while playing and buffering send false.
				player.recordError(state, getSourceUrl());
				TvBeatTracker.getInstance().sendStartOrPrepare(false);
				break;
			case CONNECTED_PAUSE:
				player.recordError(state, getSourceUrl());
				TvBeatTracker.getInstance().sendStartOrPrepare(true);
				break;
			case CONNECTED_BUFFERING:
				player.recordError(state, getSourceUrl());
				TvBeatTracker.getInstance().sendStartOrPrepare(false);
				break;
			case CONNECTED_IDLE:
				// Ends the stream only for CastListener players, and only when isStreamEnded
				// confirms a connected session whose client reports the finishing idle reason.
				if (player instanceof CastListener && isStreamEnded(state)) {
					((CastListener) player).endStream(); // End stream trigger
				}
				break;
			case DISCONNECTED:
			case CONNECTED_ERROR:
				// Posts the STOP_CAST string on the default event bus, then stops the player.
				EventBus.getDefault().post("STOP_CAST");
				Logger4.debug("APP_CAST_Controller", "Disconnect from setcaststate");
				player.stop2();
				TvBeatTracker.getInstance().sendStartOrPrepare(true);
				break;
			default:
				Logger4.debug("APP_CAST_Controller", "New State " + "Unknown");
		}
		// While the switch runs, this.state still holds the previous value; callers inside it see
		// the old state.
		this.state = state;
	}

	@Override
	public void play() {
		Logger4.debug("APP_CAST_Controller", "resume");
		// CastListener players resume from their own start time; any other player starts at 0.
		if (player instanceof CastListener) {
			loadRemoteMedia(player.getStartTime2());
		} else {
			loadRemoteMedia(0);
		}
	}

	@Override
	public VodAssetDetailed getAsset() {
		// Any exception, including ClassCastException for a player that is not a CastListener,
		// returns a new empty asset instead of propagating.
		try {
			return ((CastListener)player).getVodAsset();
		} catch (Exception e) {
			// Any failure falls back to an empty asset
			return new VodAssetDetailed();
		}
	}

	@Override
	public void pause() {
		Logger4.debug("APP_CAST_Controller", "pause");
		if (session != null && remoteMediaClient != null) {
			player.start();
			remoteMediaClient.pause();
		}
	}

	public void stopRemote() {
		Logger4.debug("APP_CAST_Controller", "stop");
		if (session != null && remoteMediaClient != null) {
			remoteMediaClient.stop();
		}
	}

	@Override
	public void seekTo(final int progress) {
		Logger4.debug("APP_CAST_Controller", "seek progress:" + progress);
		if (session != null && remoteMediaClient != null) {
			MediaSeekOptions.Builder mediaSeekOptions = new MediaSeekOptions.Builder();
			mediaSeekOptions.setPosition(progress);
			remoteMediaClient.seek(mediaSeekOptions.build());
		}
	}

	@Override
	public long getPosition() {
		// Returns -1 when there is no session or no remote client.
		long progress = -1L;
		if (session != null && remoteMediaClient != null) {
			progress = remoteMediaClient.getApproximateStreamPosition();
		}
		Logger4.debug("APP_CAST_Controller", "getCurrentProgress: " + progress);
		return progress;
	}

	@Override
	public void requestVolume(@NonNull VolumeListener l) {
		if (null != session) {
			// Without a session, the listener is never called.
			l.onVolumeChanged(session.getVolume());
		}
	}

	@Override
	public void volumeUp(@NonNull VolumeListener l) {
		if (null != session) {
			double volume = session.getVolume();
			// 0.05f widens to about 0.0500000007, so 0.5 becomes about 0.5500000007; the listener
			// gets that computed value even if setVolume threw and was logged.
			volume += 0.05f;
			try {
				session.setVolume(volume);
			} catch (IOException exception) {
				Logger4.error(exception);
			}
			l.onVolumeChanged(volume);
		}
	}

	@Override
	public void volumeDown(@NonNull VolumeListener l) {
		if (null != session) {
			double volume = session.getVolume();
			// Same step downward, and the listener gets the computed value whether or not
			// setVolume succeeded.
			volume -= 0.05f;
			try {
				session.setVolume(volume);
			} catch (IOException exception) {
				Logger4.error(exception);
			}
			l.onVolumeChanged(volume);
		}
	}

	@Override
	public void requestProgress(@NonNull ProgressListener l) {
		if (null != session && null != remoteMediaClient) {
			// Reports the client's position and duration widened to double; nothing is sent
			// without both a session and a client.
			l.onProgress(remoteMediaClient.getApproximateStreamPosition(), remoteMediaClient.getStreamDuration());
		}
	}

	@Override
	public void setSubtitleListener(MediaItem item) {
		// Reloads the given item on the remote client from position 0, with the same session
		// guards and state change as loadMediaToRemote.
		loadMediaToRemote(item, 0);
	}

	@Override
	public String getSourceUrl() {
		// Returns the device's friendly name, or an empty string when there is no session or
		// device; setState passes it to the player as the source.
		if (session != null) {
			CastDevice device = session.getCastDevice();
			if (device != null) {
				return device.getFriendlyName();
			}
		}
		return "";
	}

	@Override
	public boolean isPlaying() {
		// Reads only the last stored state, not the receiver.
		return state == CastState.CONNECTED_PLAYING;
	}

	@Override
	public void setPlaybackRate(double playbackRate) {
		if (session != null) {
			try {
				session.setVolume(playbackRate);
			} catch (IOException e) {
				Logger4.error(e);
			}
		}
	}

	/**
	 * Gets the stream position and duration values exactly as requestProgress reads them from the
	 * remote client.
	 */
	public interface ProgressListener {
		void onProgress(double position, double duration);
	}

	/**
	 * Gets the volume that was read or computed by the volume methods.
	 */
	public interface VolumeListener {
		void onVolumeChanged(double volume);
	}

	/**
	 * Registered once with the session manager; it wires a started session into the outer
	 * controller and clears it when the session ends.
	 */
	public class SessionCallback implements SessionManagerListener<CastSession> {

		public SessionCallback() {}

		@Override
		public void onSessionEnded(CastSession castSession, int i) {
			// Listeners are removed while the fields still reference the ended session; the fields
			// are then nulled so the controls become no-ops.
			removeSessionListeners();
			session = null;
			remoteMediaClient = null;
			Logger4.debug("APP_CAST_Controller", "onSessionEnded");
		}

		@Override
		public void onSessionEnding(CastSession castSession) {
			Logger4.debug("APP_CAST_Controller", "onSessionEnding");
		}

		@Override
		public void onSessionResumeFailed(CastSession castSession, int i) {
			Logger4.debug("APP_CAST_Controller", "onSessionResumeFailed");
		}

		/**
		 * The resume callbacks only log and do not call attachSession, so a resumed session does
		 * not update the session fields.
		 */
		@Override
		public void onSessionResumed(CastSession castSession, boolean b) {
			Logger4.debug("APP_CAST_Controller", "onSessionResumed");
		}

		@Override
		public void onSessionResuming(CastSession castSession, String s) {
			Logger4.debug("APP_CAST_Controller", "onSessionResuming");
		}

		@Override
		public void onSessionStartFailed(CastSession castSession, int i) {
			Logger4.debug("APP_CAST_Controller", "onSessionStartFailed");
		}

		@Override
		public void onSessionStarted(CastSession castSession, String s) {
			Logger4.debug("APP_CAST_Controller", "onSessionStarted");
			attachSession(castSession);
			// Media loads as soon as the listeners are attached, starting at the player's start
			// time.
			loadRemoteMedia(player.getStartTime2());
		}

		@Override
		public void onSessionStarting(CastSession castSession) {
			Logger4.debug("APP_CAST_Controller", "onSessionStarting");
		}

		@Override
		public void onSessionSuspended(CastSession castSession, int i) {
			Logger4.debug("APP_CAST_Controller", "onSessionSuspended");
		}

		public final void attachSession(CastSession castSession) {
			session = castSession;
			// The client may be null, and attachRemoteListeners handles that by skipping the media
			// callback.
			remoteMediaClient = session.getRemoteMediaClient();
			attachRemoteListeners();
		}

		public final void attachRemoteListeners() {
			appListener = new Cast.Listener() {
				@Override
				public void onVolumeChanged() {
					super.onVolumeChanged();
					Logger4.debug("APP_CAST_Controller", "onVolumeChanged");
					Analytics.INSTANCE.track(TrackingEvent.CAST_VOLUME_ICON);
				}

				@Override
				public void onApplicationMetadataChanged(ApplicationMetadata metadata) {
					super.onApplicationMetadataChanged(metadata);
					String values = "onApplicationMetadataChanged: ";
					if (metadata != null) {
						values += metadata.toString();
					}
					Logger4.debug("APP_CAST_Controller", values);
				}

				@Override
				public void onStandbyStateChanged(int state) {
					super.onStandbyStateChanged(state);
					Logger4.debug("APP_CAST_Controller", "onStandbyStateChanged:" + state);
				}

				@Override
				public void onApplicationDisconnected(int statusCode) {
					super.onApplicationDisconnected(statusCode);
					// Goes through setState, which resets the player and, unless the state is
					// already disconnected, posts STOP_CAST and stops it.
					setState(CastState.DISCONNECTED);
					Logger4.debug("APP_CAST_Controller", "onApplicationDisconnected");
				}

				@Override
				public void onActiveInputStateChanged(int state) {
					super.onActiveInputStateChanged(state);
					Logger4.debug("APP_CAST_Controller", "onActiveInputStateChanged:" + state);
				}

				@Override
				public void onApplicationStatusChanged() {
					super.onApplicationStatusChanged();
					String logInfo;
					if (isSessionConnected(session)) {
						logInfo = "onApplicationStatusChanged:" +
								session.getApplicationStatus();
					} else {
						logInfo = "onApplicationStatusChanged:" +
								"session = null or not connected";
					}
					Logger4.debug("APP_CAST_Controller", logInfo);
				}
			};
			if (session != null) {
				session.addCastListener(appListener);
			}
			if (remoteMediaClient != null) {
				remoteMediaCallback = new RemoteMediaClient.Callback() {
					@Override
					public void onStatusUpdated() {
						super.onStatusUpdated();
						// Reads the current player state from the client and passes it to
						// updateStatus.
						int statusCode = remoteMediaClient.getPlayerState();
						Logger4.debug("APP_CAST_Controller", "onStatusUpdated:" + statusCode);
						updateStatus(statusCode);
					}
				};
				remoteMediaClient.registerCallback(remoteMediaCallback);
			}
		}

		/**
		 * Update the status (play, pause, stop, etc..) for a remote player.
		 *
		 * @param statusCode the player state of the remote media status
		 */
		public final void updateStatus(int statusCode) {
			Logger4.debug("APP_CAST_Controller", "processMediaPlayerStatus: " + statusCode);
			try {
				// Loading and buffering both map to CONNECTED_BUFFERING; any unknown code becomes
				// CONNECTED_ERROR, which stops the player through setState.
				switch (statusCode) {
					case MediaStatus.PLAYER_STATE_BUFFERING:
						setState(CastState.CONNECTED_BUFFERING);
						break;
					case MediaStatus.PLAYER_STATE_IDLE:
						setState(CastState.CONNECTED_IDLE);
						break;
					case MediaStatus.PLAYER_STATE_PAUSED:
						setState(CastState.CONNECTED_PAUSE);
						break;
					case MediaStatus.PLAYER_STATE_PLAYING:
						setState(CastState.CONNECTED_PLAYING);
						break;
					case MediaStatus.PLAYER_STATE_LOADING:
						setState(CastState.CONNECTED_BUFFERING);
						break;
					default:
						setState(CastState.CONNECTED_ERROR);
						break;
				}
			} catch (Exception e) {
				// An exception from a setState side effect is logged and then turned into
				// CONNECTED_ERROR.
				Logger4.error(e);
				setState(CastState.CONNECTED_ERROR);
			}
		}
	}
}
