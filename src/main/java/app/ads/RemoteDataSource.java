/*
 * Contract for a data source that registers entries, loads maps by key, builds and collects
 * HashMap indexes, resolves entry handles, handles events and dispatches batches.
 */
package app.ads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public interface RemoteDataSource {
   void register(EntryHandle handle, EntryOptions options);

   Map loadMap(String key, QueryKey query, int mode);

   HashMap buildIndex(IndexRequest request, QueryKey query, Set keys, IndexCallback callback);

   HashMap collect(Iterable items);

   EntryHandle resolve(EntryRequest request);

   void handle(DataEvent event);

   void dispatchBatch(ArrayList batch);
}
