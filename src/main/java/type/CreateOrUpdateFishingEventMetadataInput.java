/*
 * Describes an update of a fishing event's metadata: a required fishingId and metadata list, plus
 * an optional tackleId. The Builder collects the values, and build rejects a missing id or list.
 * marshaller() writes the id, then the list with each MetadataInput serialized through its own
 * marshaller, then tackleId only if its setter was called.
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

public final class CreateOrUpdateFishingEventMetadataInput implements InputType {
  private final @Nonnull String fishingId;

  /**
   * Stored as the same reference the builder was given, so later changes to that list show up in
   * what marshal writes.
   */
  private final @Nonnull List<MetadataInput> fishingEventMetadata;

  private final Input<String> tackleId;

  CreateOrUpdateFishingEventMetadataInput(@Nonnull String fishingId,
      @Nonnull List<MetadataInput> fishingEventMetadata, Input<String> tackleId) {
    this.fishingId = fishingId;
    this.fishingEventMetadata = fishingEventMetadata;
    this.tackleId = tackleId;
  }

  public @Nonnull String fishingId() {
    return this.fishingId;
  }

  public @Nonnull List<MetadataInput> fishingEventMetadata() {
    return this.fishingEventMetadata;
  }

  public @Nullable String tackleId() {
    return this.tackleId.value;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeString("fishingId", fishingId);
        // No null branch is needed here because build guarantees a list, and an empty list yields
        // the field with no items.
        writer.writeList("fishingEventMetadata", new InputFieldWriter.ListWriter() {
          @Override
          public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
            for (MetadataInput $item : fishingEventMetadata) {
              listItemWriter.writeObject($item.marshaller());
            }
          }
        });
        // A tackleId set to null is still defined and is sent as null, while one never set is
        // omitted.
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
    private @Nonnull String fishingId;

    private @Nonnull List<MetadataInput> fishingEventMetadata;

    private Input<String> tackleId = Input.absent();

    Builder() {
    }

    public Builder fishingId(@Nonnull String fishingId) {
      this.fishingId = fishingId;
      return this;
    }

    public Builder fishingEventMetadata(@Nonnull List<MetadataInput> fishingEventMetadata) {
      this.fishingEventMetadata = fishingEventMetadata;
      return this;
    }

    public Builder tackleId(@Nullable String tackleId) {
      this.tackleId = Input.fromNullable(tackleId);
      return this;
    }

    public CreateOrUpdateFishingEventMetadataInput build() {
      Utils.checkNotNull(fishingId, "fishingId == null");
      // Without this check a null list would only fail later, when marshal iterates it.
      Utils.checkNotNull(fishingEventMetadata, "fishingEventMetadata == null");
      return new CreateOrUpdateFishingEventMetadataInput(fishingId, fishingEventMetadata, tackleId);
    }
  }
}
