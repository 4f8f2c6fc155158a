/*
 * Carries a required fishingEventId and an optional tackleId as a GraphQL input object. build
 * rejects a missing id. marshaller() always writes the id and adds tackleId only if its setter was
 * called, passing a null through as an explicit null.
 */
package type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class HiddenMyHistoryInput implements InputType {
  private final @Nonnull String fishingEventId;

  private final Input<String> tackleId;

  HiddenMyHistoryInput(@Nonnull String fishingEventId, Input<String> tackleId) {
    this.fishingEventId = fishingEventId;
    this.tackleId = tackleId;
  }

  public @Nonnull String fishingEventId() {
    return this.fishingEventId;
  }

  public @Nullable String tackleId() {
    return this.tackleId.value;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeString("fishingEventId", fishingEventId);
        if (tackleId.defined) {
          writer.writeString("tackleId", tackleId.value);
        }
      }
    };
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private @Nonnull String fishingEventId;

    /**
     * Absent by default, so the field stays out of the output unless tackleId(...) is called.
     */
    private Input<String> tackleId = Input.absent();

    Builder() {
    }

    public Builder fishingEventId(@Nonnull String fishingEventId) {
      this.fishingEventId = fishingEventId;
      return this;
    }

    public Builder tackleId(@Nullable String tackleId) {
      this.tackleId = Input.fromNullable(tackleId);
      return this;
    }

    public HiddenMyHistoryInput build() {
      // Fails here, not when the object is marshalled, when the id was never set or was set to
      // null.
      Utils.checkNotNull(fishingEventId, "fishingEventId == null");
      return new HiddenMyHistoryInput(fishingEventId, tackleId);
    }
  }
}
