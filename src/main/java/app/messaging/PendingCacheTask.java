package app.messaging;

import java.io.File;
import java.util.List;

import cache.CacheFileFilter;
import cache.CachedEventProcessor;
import cache.LogLevel;
import cache.Logger;

import io.sentry.util.c_2;

import app.session.UserDataStore;

import db.WatchEntry;

import reporting.ErrorReporter;

import json.JsonParser;

/**
 * The four Object fields are read as two different sets of types. processCacheDir expects a
 * Logger, a directory name, a CachedEventProcessor and a File. onString expects a JsonParser, a
 * user id, a user name and a UserDataStore. Calling the method that does not match the constructor
 * arguments fails with ClassCastException.
 */
public final class PendingCacheTask implements UserDataStore.StringCallback {

  public final Object logger;
  public final String directory;
  public final Object eventCache;
  public final Object cacheDir;

  public PendingCacheTask(Object logger, String directory, Object eventCache, Object cacheDir) {
    this.logger = logger;
    this.directory = directory;
    this.eventCache = eventCache;
    this.cacheDir = cacheDir;
  }

  public void processCacheDir() {
    Logger logger = (Logger) this.logger;
    String directory = this.directory;
    CachedEventProcessor eventCache = (CachedEventProcessor) this.eventCache;
    File cacheDir = (File) this.cacheDir;
    logger.log(LogLevel.DEBUG, "Started processing cached files from %s", directory);
    try {
      eventCache.logger.log(LogLevel.DEBUG, "Processing dir. %s", cacheDir.getAbsolutePath());
      if (!cacheDir.exists()) {
        eventCache.logger.log(LogLevel.WARNING, "Directory '%s' doesn't exist. No cached "
            + "events to send.", cacheDir.getAbsolutePath());
      } else if (!cacheDir.isDirectory()) {
        eventCache.logger.log(LogLevel.ERROR, "Cache dir %s is not a directory.", cacheDir.getAbsolutePath());
      } else {
        File[] allCacheFiles = cacheDir.listFiles();
        // listFiles returns null on an I/O error. That case is logged and no file is processed.
        if (allCacheFiles == null) {
          eventCache.logger.log(LogLevel.ERROR, "Cache dir %s is null.", cacheDir.getAbsolutePath());
        } else {
          // The filtered array feeds only the logged count. The loop below walks every entry of
          // the unfiltered listing and processes each regular file.
          File[] cacheFiles = cacheDir.listFiles(new CacheFileFilter(eventCache));
          eventCache.logger.log(LogLevel.DEBUG, "Processing %d items from cache dir %s", cacheFiles != null ? cacheFiles.length : 0, cacheDir.getAbsolutePath());
          for (File file : allCacheFiles) {
            if (!file.isFile()) {
              eventCache.logger.log(LogLevel.DEBUG, "File %s is not a File.", file.getAbsolutePath());
            } else {
              eventCache.logger.log(LogLevel.DEBUG, "Processing file: %s", file.getAbsolutePath());
              eventCache.processFile(file, c_2.a(new CachedEventProcessor.SendHint(eventCache.timeout, eventCache.logger)));
            }
          }
        }
      }
    } catch (Throwable e) {
      // Any Throwable stops the remaining files and is logged against the directory. The finished
      // message below is still written.
      eventCache.logger.logError(LogLevel.ERROR, e, "Failed processing '%s'", cacheDir.getAbsolutePath());
    }
    logger.log(LogLevel.DEBUG, "Finished processing cached files from %s", directory);
  }

  @Override
  public void onString(String value) {
    // Same tag-list rewrite as ListEntryUpdater, where the last match is removed. The fields are
    // read as parser, user id, user name and store.
    JsonParser jsonParser = (JsonParser) this.logger;
    String ui = this.directory;
    String un = (String) this.eventCache;
    UserDataStore client = (UserDataStore) this.cacheDir;
    try {
      List<WatchEntry> tags = jsonParser.fromJson(value, UserDataStore.tagListType);
      int matchIndex = -1;
      for (int i = 0; i < tags.size(); ++i) {
        if (tags.get(i).userId.equals(ui)) matchIndex = i;
      }
      // Remove the entry to prevent duplication.
      if (matchIndex > -1) tags.remove(matchIndex);
      WatchEntry entry = new WatchEntry();
      entry.userId = ui;
      entry.userName = un;
      tags.add(entry);
      String listString = jsonParser.toJson(tags, UserDataStore.tagListType);
      client.setString(UserDataStore.tags, listString);
    } catch (NullPointerException npe) {
      ErrorReporter.getInstance().report(npe);
    }
  }
}
