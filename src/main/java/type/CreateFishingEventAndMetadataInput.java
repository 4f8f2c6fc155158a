/*
 * Carries the input for creating a fishing event with its metadata: two required datetime strings
 * plus an optional name, tackleId and list of MetadataInput. Callers fill a Builder, whose build
 * checks the two required strings, and marshaller() then writes the fields in a fixed order.
 * Optional fields are written only when their setter was called. Each metadata entry is serialized
 * through that item's own marshaller, so the list nests objects inside this one.
 */
package type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class CreateFishingEventAndMetadataInput implements InputType {
  private final Input<String> fishingEventName;

  /**
   * Required, and kept as the raw string given, with no format check in this class.
   */
  private final @Nonnull String fishingStartDatetime;

  private final @Nonnull String fishingEndDatetime;

  private final Input<String> tackleId;

  /**
   * Can be absent, defined with a list, or defined as null, and marshal handles all three.
   */
  private final Input<List<MetadataInput>> fishingEventMetadata;

  CreateFishingEventAndMetadataInput(Input<String> fishingEventName,
      @Nonnull String fishingStartDatetime, @Nonnull String fishingEndDatetime,
      Input<String> tackleId, Input<List<MetadataInput>> fishingEventMetadata) {
    this.fishingEventName = fishingEventName;
    this.fishingStartDatetime = fishingStartDatetime;
    this.fishingEndDatetime = fishingEndDatetime;
    this.tackleId = tackleId;
    this.fishingEventMetadata = fishingEventMetadata;
  }

  public @Nullable String fishingEventName() {
    return this.fishingEventName.value;
  }

  public @Nonnull String fishingStartDatetime() {
    return this.fishingStartDatetime;
  }

  public @Nonnull String fishingEndDatetime() {
    return this.fishingEndDatetime;
  }

  public @Nullable String tackleId() {
    return this.tackleId.value;
  }

  public @Nullable List<MetadataInput> fishingEventMetadata() {
    return this.fishingEventMetadata.value;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        if (fishingEventName.defined) {
          writer.writeString("fishingEventName", fishingEventName.value);
        }
        // Written unconditionally, since build guarantees both are non-null.
        writer.writeString("fishingStartDatetime", fishingStartDatetime);
        writer.writeString("fishingEndDatetime", fishingEndDatetime);
        if (tackleId.defined) {
          writer.writeString("tackleId", tackleId.value);
        }
        if (fishingEventMetadata.defined) {
          // A list that is defined but null is passed to writeList with a null ListWriter, so
          // fishingEventMetadata(null) sends the field as null, while an empty list gets a writer
          // that adds no items.
          writer.writeList("fishingEventMetadata", fishingEventMetadata.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              // The list is read when marshal runs, not when build runs, so the items written are
              // whatever the list holds at that moment.
              for (MetadataInput $item : fishingEventMetadata.value) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          } : null);
        }
      }
    };
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private Input<String> fishingEventName = Input.absent();

    /**
     * Has no default, so build rejects the builder when this setter was never called or was given
     * null.
     */
    private @Nonnull String fishingStartDatetime;

    private @Nonnull String fishingEndDatetime;

    private Input<String> tackleId = Input.absent();

    private Input<List<MetadataInput>> fishingEventMetadata = Input.absent();

    Builder() {
    }

    public Builder fishingEventName(@Nullable String fishingEventName) {
      this.fishingEventName = Input.fromNullable(fishingEventName);
      return this;
    }

    public Builder fishingStartDatetime(@Nonnull String fishingStartDatetime) {
      this.fishingStartDatetime = fishingStartDatetime;
      return this;
    }

    public Builder fishingEndDatetime(@Nonnull String fishingEndDatetime) {
      this.fishingEndDatetime = fishingEndDatetime;
      return this;
    }

    public Builder tackleId(@Nullable String tackleId) {
      this.tackleId = Input.fromNullable(tackleId);
      return this;
    }

    public Builder fishingEventMetadata(@Nullable List<MetadataInput> fishingEventMetadata) {
      this.fishingEventMetadata = Input.fromNullable(fishingEventMetadata);
      return this;
    }

    public CreateFishingEventAndMetadataInput build() {
      // The checks run in this order, so when both datetimes are missing the start datetime
      // message is the one reported.
      Utils.checkNotNull(fishingStartDatetime, "fishingStartDatetime == null");
      Utils.checkNotNull(fishingEndDatetime, "fishingEndDatetime == null");
      return new CreateFishingEventAndMetadataInput(fishingEventName, fishingStartDatetime, fishingEndDatetime, tackleId, fishingEventMetadata);
    }
  }
}
